/*
 * Sends keyless entry reports through the ReportingService. Page views go under "PageName", user
 * actions under "KeylessAction" and errors under "KeylessError", with the has-key state as a flag
 * under "KeylessHasKey". No state is kept, so callers pass the has-key state with each call.
 */
package com.norbevia.android.logic.omniture.tracking;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the keyless entry pages: their views, and the errors shown on them with whether the
 * guest had a key by then.
 */
public class OmnitureTracker {

    private final ReportingService reportingService;

    public OmnitureTracker(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackCheckInNowPageView() {
        reportingService.report("PageName", "Keyless Check In Now");
    }

    public void trackFindBookingPageView() {
        reportingService.report("PageName", "Keyless Find Booking");
    }

    public void trackKeyResult(boolean hasKey) {
        reportingService.reportFlag("KeylessHasKey", hasKey);
    }

    public void trackError(String error, boolean hasKey) {
        reportingService.report("KeylessError", error);
        // The flag is sent right after the error, so each error report carries whether the guest
        // had a key.
        reportingService.reportFlag("KeylessHasKey", hasKey);
    }

    public void trackPageView() {
        reportingService.report("PageName", "Keyless Additional Details");
    }

    public void trackBackPressed() {
        reportingService.report("KeylessAction", "Back");
    }

    public void trackContinue() {
        reportingService.report("KeylessAction", "Continue");
    }
}
