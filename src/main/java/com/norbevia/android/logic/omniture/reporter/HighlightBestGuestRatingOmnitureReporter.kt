package com.norbevia.android.logic.omniture.reporter

import com.norbevia.android.logic.reporting.ReportingService

/**
 * Reports that the property page showed its best guest rating, with the test's variant.
 */
class HighlightBestGuestRatingOmnitureReporter(private val reportingService: ReportingService) {

    fun reportGuestRatingSeen(testResult: String) {
        reportingService.report("PDP", "Best guest rating seen $testResult")
    }
}
