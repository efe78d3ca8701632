/*
 * Writes a SearchResultPageShortlistAspect's two reporters, a trip planner one and a general
 * OmnitureReporter, into its fields in one static call.
 */
package com.norbevia.android.aspect.srp;

import com.norbevia.android.logic.omniture.OmnitureReporter;
import com.norbevia.android.logic.omniture.reporter.TripPlannerOmnitureReporter;

public final class SearchResultPageShortlistAspect_MembersInjector {
    /**
     * Writes the fields directly. Until this runs, the aspect cannot report.
     */
    public static void injectReporters(SearchResultPageShortlistAspect instance, TripPlannerOmnitureReporter tripPlannerOmnitureReporter,
                                       OmnitureReporter omnitureReporter) {
        // Each argument lands in the field of the same name, unchecked for null.
        instance.tripPlannerOmnitureReporter = tripPlannerOmnitureReporter;
        instance.omnitureReporter = omnitureReporter;
    }
}
