/*
 * Reports GDPR consent pages and the user's choices through ReportingService. Page views go under
 * "Page" and taps or choices under "Event", and each report replaces the last value kept under
 * that key.
 */
package com.norbevia.android.logic.reporting.omniture;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the GDPR consent pages and the user's consent.
 */
public class PrivacyOmnitureReporter {

    private final ReportingService reportingService;

    public PrivacyOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void reportCookieBannerLearnMoreTap() {
        reportingService.report("Event", "cookie banner learn more");
    }

    public void reportGdprPage() {
        reportingService.report("Page", "gdpr");
    }

    public void reportManageSettingsPage() {
        reportingService.report("Page", "gdpr manage settings");
    }

    /**
     * Accepted and rejected share the "Event" key and differ only in text, so a later choice
     * overwrites the earlier one in the kept values.
     */
    public void reportConsentAccepted() {
        reportingService.report("Event", "gdpr consent: accepted");
    }

    public void reportConsentRejected() {
        reportingService.report("Event", "gdpr consent: rejected");
    }
}
