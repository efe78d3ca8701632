/*
 * Maps every TripBlockType except UNKNOWN to the factory that builds it. The default section and
 * nav bar factories both receive the caller's LazyListState, so they work on the same scroll state
 * object, while the other factories take no arguments. UNKNOWN has no entry, so looking it up
 * yields null.
 */
package com.ixrezo.trips.block

import androidx.compose.foundation.lazy.LazyListState
import com.ixrezo.trips.block.TripBlockType.LEGACY_TRIP_FLOATING_ACTION_BUTTON
import com.ixrezo.trips.block.TripBlockType.LEGACY_TRIP_NAV_BAR
import com.ixrezo.trips.block.TripBlockType.LEGACY_TRIP_OVERVIEW_SEGMENTS
import com.ixrezo.trips.block.TripBlockType.TRIP_DEFAULT_SECTION
import com.ixrezo.trips.block.TripBlockType.TRIP_ITEMS_VIEW
import com.ixrezo.trips.block.TripBlockType.TRIP_NOT_AUTHORIZED_VIEW
import com.ixrezo.trips.block.TripBlockType.TRIP_SINGLE_COLUMN_LAYOUT
import com.ixrezo.trips.block.TripBlockType.TRIP_STATIC_MAP
import com.ixrezo.trips.block.TripBlockType.TRIP_WEB_VIEW

class TripBlockFactoryProducerImpl : TripBlockFactoryProducer {
    /**
     * Fresh factory instances are made on each call; a new TripBlockType needs an entry here, or
     * lookups for it return null.
     */
    override fun getBlockFactories(lazyListState: LazyListState): Map<TripBlockType, TripBlockFactory> {
        return mapOf(
            TRIP_SINGLE_COLUMN_LAYOUT to TripSingleColumnLayoutFactory(),
            TRIP_DEFAULT_SECTION to TripDefaultSectionBlockFactory(lazyListState),
            LEGACY_TRIP_NAV_BAR to LegacyTripNavBarBlockFactory(lazyListState),
            LEGACY_TRIP_FLOATING_ACTION_BUTTON to LegacyTripFloatingActionButtonBlockFactory(),
            LEGACY_TRIP_OVERVIEW_SEGMENTS to LegacyTripOverviewSegmentsBlockFactory(),
            TRIP_NOT_AUTHORIZED_VIEW to TripsNotAuthorizedBlockFactory(),
            TRIP_ITEMS_VIEW to IxnoLorBlockFactory(),
            TRIP_WEB_VIEW to TripsWebViewBlockFactory(),
            TRIP_STATIC_MAP to TripStaticMapBlockFactory()
        )
    }
}
