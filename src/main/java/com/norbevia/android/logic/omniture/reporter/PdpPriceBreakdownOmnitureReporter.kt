package com.norbevia.android.logic.omniture.reporter

import com.norbevia.android.logic.reporting.ReportingService

/**
 * Reports the opening and closing of the property page's price breakdown.
 */
class PdpPriceBreakdownOmnitureReporter(private val reportingService: ReportingService) {

    fun reportCtaTapped() {
        reportingService.report("PDP", "Price breakdown opened")
    }

    fun reportCloseTapped() {
        reportingService.report("PDP", "Price breakdown closed")
    }
}
