package com.norbevia.android.logic.omniture.reporter

import com.norbevia.android.logic.reporting.ReportingService

/**
 * Reports the taps on the property page's cleanliness section.
 */
class CleanlinessSectionReporter(private val reportingService: ReportingService) {

    fun reportMoreDetailsClick() {
        reportingService.report("PDP", "Cleanliness more details")
    }

    fun reportCtaClick() {
        reportingService.report("PDP", "Cleanliness CTA")
    }
}
