/*
 * Describes the lodging search form block, with fallback options that callers must supply.
 */
package com.ixrezo.bookings.androidcommon.uilistitem

import com.eg.calnovan.providers.TelemetryProvider
import com.ixrezo.bookings.androidcommon.template.block.BlockViewType

/**
 * The two fallback flags have no defaults, so each caller must set them.
 */
data class SharedUILodgingSearchFormItem(
    override val id: String = "SharedUI Lodging Search Form",
    val supportFallbackDateLess: Boolean,
    val supportFallbackMultiRooms: Boolean,
    val telemetryProvider: TelemetryProvider? = null,
    val isBackgroundNeeded: Boolean = false
) : StorefrontItem {
    /**
     * This value is fixed for every instance.
     */
    override val blockViewType: BlockViewType
        get() = BlockViewType.LODGING_SEARCH_FORM
}
