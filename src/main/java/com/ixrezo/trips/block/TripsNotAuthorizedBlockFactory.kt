/*
 * Builds the not-authorized block from the template view state and forwards the loading callback
 * to it.
 */
package com.ixrezo.trips.block

import com.ixrezo.trips.template.TripTemplateLoadingState
import com.ixrezo.trips.template.TripsTemplateViewState
import com.ixrezo.trips.template.toBlockState

class TripsNotAuthorizedBlockFactory : TripBlockFactory {
    override fun create(
        state: TripsTemplateViewState,
        children: List<TripBlock>,
        config: Map<String, String>,
        onLoadingStateChanged: (String, TripTemplateLoadingState, Boolean) -> Unit,
    ): TripBlock {
        // Unlike the static map factory, this always passes true instead of reading the config
        // map. As a result, every ERROR this block reports is flagged as required.
        return TripsNotAuthorizedBlock(
            state = state.toBlockState(true),
            onLoadingStateChanged = onLoadingStateChanged,
        )
    }
}
