/*
 * Pairs the HOME_VIDEO_SHOWCASE block with its query parameters and a caller-supplied id; equality
 * and copy ignore the view type.
 */
package com.ixrezo.bookings.androidcommon.uilistitem

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import com.ixrezo.bookings.androidcommon.template.block.BlockViewType

@Immutable
data class HomeVideoShowcaseItem(
    val queryParams: HomeVideoShowcaseQueryParams,
    override val id: String,
    override val customTopPadding: String? = null
): StorefrontItem {
    @Stable
    override val blockViewType: BlockViewType = BlockViewType.HOME_VIDEO_SHOWCASE
}
