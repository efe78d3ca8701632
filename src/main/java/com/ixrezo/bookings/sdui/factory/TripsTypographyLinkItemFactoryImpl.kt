/*
 * Builds a styled link text block whose accessibility description comes from a localized link-role
 * template filled with the link text.
 */
package com.ixrezo.bookings.sdui.factory

import com.ixrezo.android.design.R
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import com.ixrezo.bookings.data.DrawableResource
import com.ixrezo.bookings.sdui.EGClickListener
import com.ixrezo.bookings.sdui.TripsTypographyLinkViewModel
import itemmodel.ItemModel
import typography.TextStyle

class TripsTypographyLinkItemFactoryImpl(
    private val stringSource: StringSource,
) : TripsTypographyLinkItemFactory {
    override fun create(
        text: CharSequence,
        style: TextStyle,
        icon: DrawableResource.ResIdHolder?,
        listPosition: Int?,
        clickListener: EGClickListener,
    ): ItemModel.StyledTextBlock {
        // The link text fills the template's link_text placeholder, and the result becomes the
        // view model's content description in place of the bare text.
        val linkDescription = stringSource.fetchWithPhrase(
            R.string.accessibility_cont_desc_role_link_TEMPLATE,
            mapOf("link_text" to text),
        )
        // All other arguments pass to the view model unchanged.
        return ItemModel.StyledTextBlock(
            TripsTypographyLinkViewModel(
                style = style,
                text = text,
                contentDescription = linkDescription,
                icon = icon,
                listPosition = listPosition,
                clickListener = clickListener,
            ),
        )
    }
}
