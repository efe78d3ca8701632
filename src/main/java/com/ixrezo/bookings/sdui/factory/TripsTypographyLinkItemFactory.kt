/*
 * Contract for building a styled link text block from text, a style and a click listener, with an
 * optional icon and list position.
 */
package com.ixrezo.bookings.sdui.factory

import com.ixrezo.bookings.data.DrawableResource
import com.ixrezo.bookings.sdui.EGClickListener
import itemmodel.ItemModel
import typography.TextStyle

interface TripsTypographyLinkItemFactory {
    fun create(
        text: CharSequence,
        style: TextStyle,
        icon: DrawableResource.ResIdHolder? = null,
        listPosition: Int? = null,
        clickListener: EGClickListener,
    ): ItemModel.StyledTextBlock
}
