/*
 * Bundles a speed-tracking reporter with the scenario and section it should time, all fixed at
 * construction, so a page can begin the timing with a single start call.
 */
package com.norbevia.android.performance;

import com.norbevia.android.logic.speedtracking.SpeedTrackingReporter;
import com.norbevia.android.logic.speedtracking.SpeedTrackingScenario;
import com.norbevia.android.logic.speedtracking.TrackingSection;

/**
 * Times a page's load from its creation.
 */
public class PageLoadReporter {

    private final SpeedTrackingReporter reporter;
    private final SpeedTrackingScenario scenario;
    private final TrackingSection section;

    public PageLoadReporter(SpeedTrackingReporter reporter, SpeedTrackingScenario scenario, TrackingSection section) {
        this.reporter = reporter;
        this.scenario = scenario;
        this.section = section;
    }

    /**
     * Each call asks the reporter to start the same scenario in the same section again.
     */
    public void start() {
        reporter.startScenario(scenario, section);
    }
}
