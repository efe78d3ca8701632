/*
 * Sends two fixed Event reports for the home page's vaccine campaign card through the given
 * reporting service; each call reports once, with no check whether it was reported before.
 */
package com.norbevia.android.tracking.vaccine;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the home page's vaccine campaign card: shown, and tapped.
 */
public class VaccineCampaignTracker {

    private final ReportingService reportingService;

    public VaccineCampaignTracker(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackShown() {
        reportingService.report("Event", "HP :: Vaccine campaign :: Shown");
    }

    public void trackClick() {
        reportingService.report("Event", "HP :: Vaccine campaign :: Click");
    }
}
