/*
 * Contract for wrapping a list of inline text items in one styled text item, with an optional list
 * position and impression analytics.
 */
package com.ixrezo.bookings.sdui.factory

import com.ixrezo.bookings.data.sdui.SDUIImpressionAnalytics
import com.ixrezo.bookings.sdui.TripsTypographyInlineTextItem
import itemmodel.ItemModel
import typography.TextStyle

interface TripsTypographyInlineLinkItemFactory {
    fun create(
        textItems: List<TripsTypographyInlineTextItem>,
        style: TextStyle,
        listPosition: Int? = null,
        impressionAnalytics: SDUIImpressionAnalytics? = null,
    ): ItemModel.StyledTextItems
}
