/*
 * Sets the reporter field on a given aspect instance, and
 * SearchResultPageSpeedTrackingAspect.getSpeedTrackingReporter throws until this has run.
 */
package com.norbevia.android.logic.aspect;

import com.norbevia.android.logic.speedtracking.SpeedTrackingReporter;

public final class SearchResultPageSpeedTrackingAspect_MembersInjector {
    public static void injectSpeedTrackingReporter(SearchResultPageSpeedTrackingAspect searchResultPageSpeedTrackingAspect, SpeedTrackingReporter speedTrackingReporter) {
        searchResultPageSpeedTrackingAspect.speedTrackingReporter = speedTrackingReporter;
    }
}
