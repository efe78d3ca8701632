/*
 * Block types a template component can name, each tied to the exact type string it is matched by.
 */
package com.ixrezo.trips.block

enum class TripBlockType(val type: String) {
    TRIP_SINGLE_COLUMN_LAYOUT("TripSingleColumnLayout"),
    TRIP_DEFAULT_SECTION("TripDefaultSection"),
    LEGACY_TRIP_FLOATING_ACTION_BUTTON("TripOverviewFloatingActionButton"),
    LEGACY_TRIP_OVERVIEW_SEGMENTS("TripOverviewSegmentsBlock"),
    LEGACY_TRIP_NAV_BAR("TripOverviewNavBar"),
    TRIP_NOT_AUTHORIZED_VIEW("TripNotAuthorizedBlock"),
    TRIP_ITEMS_VIEW("IxnoLorBlock"),
    TRIP_WEB_VIEW("TripsWebViewBlock"),
    TRIP_STATIC_MAP("TripStaticMapBlock"),
    /**
     * Fallback for strings that match no other entry; no factory is registered for it.
     */
    UNKNOWN("Unknown")
}
