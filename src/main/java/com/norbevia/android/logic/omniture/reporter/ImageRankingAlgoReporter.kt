package com.norbevia.android.logic.omniture.reporter

import com.norbevia.android.logic.reporting.ReportingService

/**
 * Reports the property page's load and the gallery pictures seen (by their place in the list).
 */
class ImageRankingAlgoReporter(private val reportingService: ReportingService) {

    fun reportHotelDetailsLoaded() {
        reportingService.report("PDP", "Hotel details loaded")
    }

    fun reportVisibleImage(listIndex: Int, isLast: Boolean) {
        reportingService.report("PDP", "Image $listIndex seen" + if (isLast) " (last)" else "")
    }
}
