/*
 * Holds the optional telemetry provider and the feature flags for the search entry block, and
 * always maps to the SEARCH_ENTRY_LOB view type.
 */
package com.ixrezo.bookings.androidcommon.uilistitem

import com.eg.calnovan.providers.TelemetryProvider
import com.ixrezo.bookings.androidcommon.template.block.BlockViewType

/**
 * Every container flag defaults to false, so each one stays off unless the caller sets it.
 */
data class SearchEntryLobItem(
    override val id: String = "search_entry_lob",
    val telemetryProvider: TelemetryProvider? = null,
    val isLastActivitySignalWarm: Boolean = false,
    val isSearchEntryFlightContainerEnabled: Boolean = false,
    val isSearchEntryLodgingContainerEnabled: Boolean = false,
    val isSearchEntryCarsContainerEnabled: Boolean = false,
    val isSearchEntryActivitiesContainerEnabled: Boolean = false,
    val isSearchEntryPackageContainerEnabled: Boolean = false
) : StorefrontItem {
    override val blockViewType: BlockViewType
        get() = BlockViewType.SEARCH_ENTRY_LOB
}
