/*
 * Renders the not-authorized state as a network error view whose input is built from the block's
 * navigation args. Whenever the view calls its status callback, the block reports an ERROR loading
 * state to its owner along with its block id and required flag.
 */
package com.ixrezo.trips.block

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.ixrezo.trips.template.TripTemplateLoadingState
import theme.NetworkErrorColors
import tokens.Spacing
import views.NetworkErrorView

class TripsNotAuthorizedBlock(
    override val blockId: String = TripBlockType.TRIP_NOT_AUTHORIZED_VIEW.type,
    override val state: TripTemplateBlockState,
    override val onLoadingStateChanged: (String, TripTemplateLoadingState, Boolean) -> Unit,
) : TripBlock {

    @Composable
    override fun compose() {
        NetworkErrorView(
            input = state.tripsViewArgs.toTripNotAuthorizedInput(),
            modifier = Modifier.padding(start = Spacing.x13, end = Spacing.x13)
                .testTag("TripsNotAuthorized"),
            colors = NetworkErrorColors,
            handleStatus = { _ ->
                onLoadingStateChanged(blockId, TripTemplateLoadingState.ERROR, state.required)
            },
        )
    }
}
