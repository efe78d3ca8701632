package com.norbevia.android.logic.reporting.omniture;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports launch-screen and home-screen events to analytics.
 */
public class CallUsPresenter {

    private final ReportingService reportingService;

    public CallUsPresenter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void reportAppLaunch() {
        reportingService.report("Event", "app launch");
    }

    public void reportPhoneIconTapped() {
        reportingService.report("Event", "phone icon tapped");
    }

    /**
     * The user switched low bandwidth mode on or off in the settings.
     */
    public void reportLowBandwidthMode(boolean on) {
        reportingService.report("Event", on ? "low bandwidth mode on" : "low bandwidth mode off");
    }

    public void reportSignInError() {
        reportingService.report("Event", "sign-in error");
    }
}
