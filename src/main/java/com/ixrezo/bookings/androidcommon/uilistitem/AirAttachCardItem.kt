/*
 * Immutable storefront item for a card with text, graphic, an action, and an optional link text
 * and title.
 */
package com.ixrezo.bookings.androidcommon.uilistitem

import com.ixrezo.bookings.androidcommon.action.AppAction
import com.ixrezo.bookings.androidcommon.template.block.BlockViewType
import ey1.b_2

data class AirAttachCardItem(
    val text: String,
    val graphic: b_2,
    val action: AppAction,
    override val id: String = "air_attach_card",
    val linkText: String?,
    val title: String?
) : StorefrontItem {
    /**
     * Every instance has the same view type, and the same id unless the caller passes one.
     */
    override val blockViewType: BlockViewType = BlockViewType.AIR_ATTACH
}
