/*
 * Contract for building a title/subtitle item with an optional subtitle, right action button and
 * tag.
 */
package com.ixrezo.bookings.sdui.factory

import com.ixrezo.bookings.data.sdui.trips.SDUIButton
import itemmodel.ItemModel

interface TripsViewHeadingFactory {
    fun create(title: String, subTitle: String? = null, rightAction: SDUIButton? = null, tag: String? = null): ItemModel.TitleSubtitle
}
