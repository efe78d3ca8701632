/*
 * Creates a TripsWebViewBlock for the template and ignores any child blocks. The block state comes
 * from toBlockState using the config's required value, and the loading callback is passed through
 * unchanged.
 */
package com.ixrezo.trips.block

import com.ixrezo.trips.template.TripTemplateLoadingState
import com.ixrezo.trips.template.TripsTemplateViewState
import com.ixrezo.trips.template.toBlockState

class TripsWebViewBlockFactory : TripBlockFactory {


    override fun create(
        state: TripsTemplateViewState,
        children: List<TripBlock>,
        config: Map<String, String>,
        onLoadingStateChanged: (String, TripTemplateLoadingState, Boolean) -> Unit,
    ): TripBlock {
        return TripsWebViewBlock(
            state = state.toBlockState(config.required),
            onLoadingStateChanged = onLoadingStateChanged
        )
    }
}
