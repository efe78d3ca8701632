/*
 * Turns a failed reservation-form result into one report to the reporting service, with the
 * result's errors as the report's text.
 */
package com.norbevia.android.logic.tracking.report;

import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports failed reservation retrievals with their error codes.
 */
public class ResultReporter {

    private final ReportingService reportingService;

    public ResultReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void reportFailure(ReservationFormResult result) {
        // A null result is reported as "no result"; a null error list becomes the text "null"
        // through String.valueOf.
        reportingService.report("Reservations failure", result == null ? "no result" : String.valueOf(result.getErrors()));
    }

    public void reportFormError(ReservationFormResult result) {
        // Unlike reportFailure, this has no null check, so a null result throws
        // NullPointerException.
        reportingService.report("Reservations form error", String.valueOf(result.getErrors()));
    }
}
