/*
 * Builds a LegacyTripFloatingActionButtonBlock from the template view state, narrowed through
 * toBlockState with config.required and the FAB list.
 */
package com.ixrezo.trips.block

import com.ixrezo.trips.template.TripTemplateLoadingState
import com.ixrezo.trips.template.TripsTemplateViewState
import com.ixrezo.trips.template.toBlockState

class LegacyTripFloatingActionButtonBlockFactory : TripBlockFactory {
    override fun create(
        state: TripsTemplateViewState,
        children: List<TripBlock>,
        config: Map<String, String>,
        onLoadingStateChanged: (id: String, state: TripTemplateLoadingState, isLoaded: Boolean) -> Unit,
    ): LegacyTripFloatingActionButtonBlock {
        return LegacyTripFloatingActionButtonBlock(
            onLoadingStateChanged = onLoadingStateChanged,
            state = state.toBlockState(config.required, FAB),
        )
    }

    companion object {
        /**
         * Passed unchanged to toBlockState for every block this factory creates.
         */
        val FAB = listOf("virtual-agent")
    }
}
