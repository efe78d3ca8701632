/*
 * Creates LegacyTripNavBarBlock instances from the template view state, narrowed through
 * toBlockState with config.required and TOP_NAV. Each block is handed the LazyListState given to
 * the factory, so its elevation follows that list's scrolling.
 */
package com.ixrezo.trips.block

import androidx.compose.foundation.lazy.LazyListState
import com.ixrezo.trips.template.TripTemplateLoadingState
import com.ixrezo.trips.template.TripsTemplateViewState
import com.ixrezo.trips.template.toBlockState

class LegacyTripNavBarBlockFactory(
    private val lazyListState: LazyListState,
) : TripBlockFactory {
    override fun create(
        state: TripsTemplateViewState,
        children: List<TripBlock>,
        config: Map<String, String>,
        onLoadingStateChanged: (id: String, state: TripTemplateLoadingState, isLoaded: Boolean) -> Unit,
    ): LegacyTripNavBarBlock {
        return LegacyTripNavBarBlock(
            state = state.toBlockState(config.required, TOP_NAV),
            onLoadingStateChanged = onLoadingStateChanged,
            lazyListState = lazyListState,
        )
    }

    companion object {
        /**
         * Passed unchanged to toBlockState for every nav bar block this factory creates.
         */
        val TOP_NAV = listOf("header")
    }
}
