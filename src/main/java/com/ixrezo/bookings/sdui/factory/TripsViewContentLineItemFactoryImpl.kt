/*
 * Converts each entry of a line item to an inline text item and hands the whole list to the inline
 * link factory as one styled text item.
 */
package com.ixrezo.bookings.sdui.factory

import com.ixrezo.bookings.data.sdui.SDUIImpressionAnalytics
import com.ixrezo.bookings.data.sdui.trips.SDUITripsViewContentLineItem
import itemmodel.ItemModel
import typography.TextStyle

class TripsViewContentLineItemFactoryImpl(
    private val typographyInlineLinkFactory: TripsTypographyInlineLinkItemFactory,
    private val typographyInlineTextItemFactory: TripsTypographyInlineTextItemFactory,
) : TripsViewContentLineItemFactory {
    /**
     * The position passed on is one-based, so index 0 becomes list position 1.
     */
    override fun create(lineItem: SDUITripsViewContentLineItem, style: TextStyle, index: Int, impressionAnalytics: SDUIImpressionAnalytics?): ItemModel<*> =
        typographyInlineLinkFactory.create(
            lineItem.items.map { typographyInlineTextItemFactory.create(it) },
            style,
            index + 1,
            impressionAnalytics,
        )
}
