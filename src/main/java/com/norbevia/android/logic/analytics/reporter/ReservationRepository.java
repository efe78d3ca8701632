package com.norbevia.android.logic.analytics.reporter;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the trips pages' shares.
 */
public class ReservationRepository {

    private final ReportingService reportingService;

    public ReservationRepository(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void onTripShared() {
        reportingService.report("Trips", "Trip shared");
    }
}
