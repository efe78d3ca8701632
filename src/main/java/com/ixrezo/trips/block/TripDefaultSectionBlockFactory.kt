/*
 * Creates the default section from its child blocks, taking only the "required" flag from config.
 */
package com.ixrezo.trips.block

import androidx.compose.foundation.lazy.LazyListState
import com.ixrezo.trips.template.TripTemplateLoadingState
import com.ixrezo.trips.template.TripsTemplateViewState
import com.ixrezo.trips.template.toBlockState

/**
 * The held LazyListState is reused for every section this factory creates.
 */
class TripDefaultSectionBlockFactory(private val lazyListState: LazyListState): TripBlockFactory {
    override fun create(
        state: TripsTemplateViewState,
        children: List<TripBlock>,
        config: Map<String, String>,
        onLoadingStateChanged: (String, TripTemplateLoadingState, Boolean) -> Unit
    ): TripDefaultSectionBlock {
        // Any "segments" entry in config is ignored here, unlike in the overview-segments factory.
        val blockState = state.toBlockState(config.required)
        return TripDefaultSectionBlock(
            state = blockState,
            children = children,
            lazyListState = lazyListState
        )
    }
}
