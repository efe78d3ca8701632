package com.ixrezo.bookings.androidcommon.uilistitem

import com.ixrezo.bookings.androidcommon.template.block.BlockViewType

/**
 * An item of the storefront's list: its [id], the block it is shown as, and the padding above it
 * when it asks for other than the list's own (none by default).
 */
interface StorefrontItem {
    val id: String
    val blockViewType: BlockViewType
    val customTopPadding: String?
        get() = null
}
