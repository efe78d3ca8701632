/*
 * Holds one static method that writes a PdpShortlistAspect's trip planner reporter and section
 * tracker straight into its fields; the class keeps no state.
 */
package com.norbevia.android.aspect.pdp;

import com.norbevia.android.logic.omniture.reporter.TripPlannerOmnitureReporter;
import com.norbevia.android.ui.pdp.components.section.tracking.SectionTracker;

public final class PdpShortlistAspect_MembersInjector {

    /**
     * Private, so the class is never instantiated and serves only through its static method.
     */
    private PdpShortlistAspect_MembersInjector() {
    }

    /**
     * Writes the fields directly. Until this runs, the aspect cannot report.
     */
    public static void injectReporters(PdpShortlistAspect instance, TripPlannerOmnitureReporter reporter, SectionTracker sectionTracker) {
        instance.tripPlannerOmnitureReporter = reporter;
        instance.sectionTracker = sectionTracker;
    }
}
