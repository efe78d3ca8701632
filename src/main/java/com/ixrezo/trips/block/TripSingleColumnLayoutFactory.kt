/*
 * Builds a TripSingleColumnLayout from the template view state and the child blocks already built
 * for it.
 */
package com.ixrezo.trips.block

import com.ixrezo.trips.template.TripTemplateLoadingState
import com.ixrezo.trips.template.TripsTemplateViewState
import com.ixrezo.trips.template.toBlockState

class TripSingleColumnLayoutFactory : TripBlockFactory {
    override fun create(
        state: TripsTemplateViewState,
        children: List<TripBlock>,
        config: Map<String, String>,
        onLoadingStateChanged: (blockId: String, loadingState: TripTemplateLoadingState, showPaginationLoadingIndicator: Boolean) -> Unit,
    ): TripSingleColumnLayout = with(state) {
        // Because of with(state), toBlockState runs with the view state as receiver. The layout
        // keeps its default block id.
        TripSingleColumnLayout(
            state = toBlockState(
                resolveBlockId = config.required,
            ),
            children = children,
        )
    }
}
