/*
 * Holds the data for a navigation header block: a required drawable logo, optional name and
 * location items and a required ActionHandler2 value.
 */
package com.ixrezo.bookings.androidcommon.uilistitem

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import com.ixrezo.bookings.androidcommon.template.block.BlockViewType
import externalfeature.ActionHandler2

@Immutable
data class GlobalNavHeaderV2Item(
    @DrawableRes
    override val logo: Int,
    override val id: String = "condensed_lob_nav_header",
    val warmStartNameItem: WarmStartNameItem?,
    val locationInfoItem: LocationInfoItem?,
    val enabledExternalFeature: ActionHandler2,
    val logoContentDescription: String? = null
) : GlobalNavHeaderItem {
    /**
     * Declared in the class body, so it is left out of equals, hashCode and copy and is always
     * CONDENSED_LOB_NAV_HEADER_V2.
     */
    @Stable
    override val blockViewType: BlockViewType = BlockViewType.CONDENSED_LOB_NAV_HEADER_V2
}
