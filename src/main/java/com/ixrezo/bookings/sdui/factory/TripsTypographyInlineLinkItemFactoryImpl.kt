/*
 * Builds a styled inline text item from text items, a style and a position, and may log an
 * impression before doing so.
 */
package com.ixrezo.bookings.sdui.factory

import com.ixrezo.bookings.analytics.AnalyticsLogger
import com.ixrezo.bookings.data.sdui.SDUIImpressionAnalytics
import com.ixrezo.bookings.sdui.TripsTypographyInlineLinkViewModel
import com.ixrezo.bookings.sdui.TripsTypographyInlineTextItem
import itemmodel.ItemModel
import typography.TextStyle

class TripsTypographyInlineLinkItemFactoryImpl(private val analyticsLogger: AnalyticsLogger) : TripsTypographyInlineLinkItemFactory {
    private val oneKeyLabel = "OneKeyLabel"
    override fun create(
        textItems: List<TripsTypographyInlineTextItem>,
        style: TextStyle,
        listPosition: Int?,
        impressionAnalytics: SDUIImpressionAnalytics?,
    ): ItemModel.StyledTextItems {
        impressionAnalytics?.let {
            // Logs only when the referrer id contains "OneKeyLabel", ignoring case; a null
            // analytics object, prime analytics or referrer id skips logging.
            if (it.uisPrimeAnalytics?.referrerId?.contains(oneKeyLabel, true) == true) {
                analyticsLogger.logImpression(it)
            }
        }
        // The item is built whether or not logging happened.
        return ItemModel.StyledTextItems(TripsTypographyInlineLinkViewModel(style, textItems, listPosition))
    }
}
