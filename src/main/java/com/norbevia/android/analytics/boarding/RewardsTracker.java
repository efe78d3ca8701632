/*
 * Each of the four track methods makes one ReportingService.report call with "Event" and a fixed
 * re-boarding label; no state is kept, so calls may repeat or come in any order.
 */
package com.norbevia.android.analytics.boarding;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the rewards screen of the re-boarding: shown, sign-in, skip, complete.
 */
public class RewardsTracker {

    /**
     * Supplied by the constructor; every report goes through it.
     */
    private final ReportingService reportingService;

    public RewardsTracker(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackShown() {
        reportingService.report("Event", "reboarding rewards shown");
    }

    public void trackSignIn() {
        reportingService.report("Event", "reboarding rewards sign in");
    }

    public void trackSkip() {
        reportingService.report("Event", "reboarding rewards skip");
    }

    public void trackComplete() {
        reportingService.report("Event", "reboarding rewards complete");
    }
}
