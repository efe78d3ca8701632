/*
 * Contract for turning an SDUI view content line item into an item model, given a text style, an
 * index and optional impression analytics.
 */
package com.ixrezo.bookings.sdui.factory

import com.ixrezo.bookings.data.sdui.SDUIImpressionAnalytics
import com.ixrezo.bookings.data.sdui.trips.SDUITripsViewContentLineItem
import itemmodel.ItemModel
import typography.TextStyle

interface TripsViewContentLineItemFactory {
    fun create(
        lineItem: SDUITripsViewContentLineItem,
        style: TextStyle,
        index: Int,
        impressionAnalytics: SDUIImpressionAnalytics?,
    ): ItemModel<*>
}
