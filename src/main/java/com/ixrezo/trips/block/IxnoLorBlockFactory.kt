/*
 * Builds an IxnoLorBlock from the template view state and config, deriving its block state with
 * the config's required flag.
 */
package com.ixrezo.trips.block

import com.ixrezo.trips.template.TripTemplateLoadingState
import com.ixrezo.trips.template.TripsTemplateViewState
import com.ixrezo.trips.template.toBlockState

internal class IxnoLorBlockFactory: TripBlockFactory {
    override fun create(
        state: TripsTemplateViewState,
        children: List<TripBlock>,
        config: Map<String, String>,
        onLoadingStateChanged: (String, TripTemplateLoadingState, Boolean) -> Unit
    ): TripBlock {
        // blockId is not passed, so every block made here takes the TRIP_ITEMS_VIEW type id.
        return IxnoLorBlock(
            state = state.toBlockState(required = config.required),
            onLoadingStateChanged = onLoadingStateChanged,
            tripItemGroups = config.tripItemGroups
        )
    }
}
