/*
 * Holds the data for the GLOBAL_NAVIGATION_WITH_FOCUSED_SEARCH_ENTRY block; only the name and
 * location items lack defaults, so callers may pass just those two and get a header with no logo,
 * no background, no telemetry provider and GEOLOCATION as its ActionHandler2 value.
 */
package com.ixrezo.bookings.androidcommon.uilistitem

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import com.eg.calnovan.providers.TelemetryProvider
import com.ixrezo.bookings.androidcommon.template.block.BlockViewType
import externalfeature.ActionHandler2

@Immutable
data class GlobalNavHeaderWithDorlaToEntryItem(
    @DrawableRes
    val logo: Int? = null,
    val background: Int? = null,
    override val id: String = "global_nav_with_focused_search_entry",
    val warmStartNameItem: WarmStartNameItem?,
    val locationInfoItem: LocationInfoItem?,
    val telemetryProvider: TelemetryProvider? = null,
    val logoContentDescription: String? = null,
    val enabledExternalFeature: ActionHandler2 = ActionHandler2.GEOLOCATION
): StorefrontItem {
    /**
     * Body property, so two items that differ only here cannot arise.
     */
    @Stable
    override val blockViewType: BlockViewType = BlockViewType.GLOBAL_NAVIGATION_WITH_FOCUSED_SEARCH_ENTRY
}
