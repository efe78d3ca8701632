package com.norbevia.android.aspect.srp;

import com.norbevia.android.logic.haitp.image.reporting.ImageTrackingReporter;

public final class SearchResultPageHaitpAspect_MembersInjector {
    /**
     * Writes the field directly. Until this runs, the aspect cannot report.
     */
    public static void injectImageTrackingReporter(SearchResultPageHaitpAspect instance, ImageTrackingReporter imageTrackingReporter) {
        instance.imageTrackingReporter = imageTrackingReporter;
    }
}
