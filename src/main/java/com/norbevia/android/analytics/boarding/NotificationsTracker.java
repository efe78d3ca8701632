/*
 * Each track method makes one ReportingService.report call with "Event" and a fixed onboarding
 * label; the tracker keeps no state, so calls may repeat or come in any order.
 */
package com.norbevia.android.analytics.boarding;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the notifications prompt of the onboarding: shown, allowed, denied.
 */
public class NotificationsTracker {

    /**
     * Supplied by the constructor and used by all three track methods.
     */
    private final ReportingService reportingService;

    public NotificationsTracker(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackShown() {
        reportingService.report("Event", "onboarding notifications shown");
    }

    public void trackAllowed() {
        reportingService.report("Event", "onboarding notifications allowed");
    }

    public void trackDenied() {
        reportingService.report("Event", "onboarding notifications denied");
    }
}
