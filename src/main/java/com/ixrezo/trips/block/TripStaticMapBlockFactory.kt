/*
 * Builds a static map block from the template view state, taking its required flag from the config
 * map's `required` value and passing the loading callback through unchanged.
 */
package com.ixrezo.trips.block

import com.ixrezo.trips.template.TripTemplateLoadingState
import com.ixrezo.trips.template.TripsTemplateViewState
import com.ixrezo.trips.template.toBlockState

class TripStaticMapBlockFactory : TripBlockFactory {
    override fun create(
        state: TripsTemplateViewState,
        children: List<TripBlock>,
        config: Map<String, String>,
        onLoadingStateChanged: (String, TripTemplateLoadingState, Boolean) -> Unit,
    ): TripBlock {
        return TripStaticMapBlock(
            state = state.toBlockState(config.required),
            onLoadingStateChanged = onLoadingStateChanged,
        )
    }
}
