/*
 * Renders a trip's static map inside a Column held at a fixed aspect ratio, tagged so tests can
 * find it.
 */
package com.ixrezo.trips.block

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.ixrezo.trips.template.TripTemplateLoadingState

import dimensions.AspectRatio

import staticmap.TripStaticMap

class TripStaticMapBlock(
    override val blockId: String = TripBlockType.TRIP_STATIC_MAP.type,
    override val state: TripTemplateBlockState,
    override val onLoadingStateChanged: (blockId: String, loadingState: TripTemplateLoadingState, showPaginationLoadingIndicator: Boolean) -> Unit,
) : TripBlock {

    @Composable
    override fun compose() {
        // Passing true to aspectRatio makes the layout try to match the incoming height
        // constraints before the width ones.
        val modifier = Modifier
            .aspectRatio(AspectRatio.RATIO21x9.value, true)
            .testTag("TripsStaticMap")

        Column(modifier = modifier) {
            // The map is chosen only by the trip id in the block state's view args. It has no
            // click handler and no content description.
            TripStaticMap(
                tripId = state.tripsViewArgs.tripId,
                onClick = null,
                modifier = Modifier,
                contentDescription = null,
            )
        }
    }
}
