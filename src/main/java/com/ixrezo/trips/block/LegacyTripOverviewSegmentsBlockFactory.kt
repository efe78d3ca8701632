package com.ixrezo.trips.block

import com.ixrezo.trips.template.TripTemplateLoadingState
import com.ixrezo.trips.template.TripsTemplateViewState
import com.ixrezo.trips.template.toBlockState

// Builds the block from the "required" flag and the JSON "segments" array of the config.
class LegacyTripOverviewSegmentsBlockFactory : TripBlockFactory {

    override fun create(
        state: TripsTemplateViewState,
        children: List<TripBlock>,
        config: Map<String, String>,
        onLoadingStateChanged: (String, TripTemplateLoadingState, Boolean) -> Unit
    ): LegacyTripOverviewSegmentsBlock {
        // Only "required" and "segments" are read, and children are not used. A missing "required"
        // gives false, and a missing "segments" gives an empty list.
        return LegacyTripOverviewSegmentsBlock(
            state = state.toBlockState(config.required, config.segments),
            onLoadingStateChanged = onLoadingStateChanged
        )
    }
}
