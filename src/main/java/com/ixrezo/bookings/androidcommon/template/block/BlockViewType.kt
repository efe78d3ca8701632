package com.ixrezo.bookings.androidcommon.template.block

/**
 * The kind of block that a storefront item is shown as.
 */
enum class BlockViewType {
    AIR_ATTACH,
    CONDENSED_LOB_NAV_HEADER_V2,
    GLOBAL_NAVIGATION_WITH_FOCUSED_SEARCH_ENTRY,
    HOME_VIDEO_SHOWCASE,
    LODGING_SEARCH_FORM,
    RECENTLY_VIEWED_PROPERTIES,
    SEARCH_ENTRY_LOB,
}
