/*
 * Hosts a legacy fragment-based trip overview inside Compose as one template block. A single
 * fragment is remembered per composition, given the block state as JSON and an id made from the
 * block id and segments, and its loading-state events are passed on to the callback supplied by
 * the factory.
 */
package com.ixrezo.trips.block

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.core.os.bundleOf
import com.ixrezo.trips.block.TripBlockType.LEGACY_TRIP_OVERVIEW_SEGMENTS
import com.ixrezo.trips.legacy.LegacyTripsFragment
import com.ixrezo.trips.legacy.LegacyTripsView
import com.ixrezo.trips.template.TripTemplateLoadingState
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class LegacyTripOverviewSegmentsBlock(
    override val blockId: String = LEGACY_TRIP_OVERVIEW_SEGMENTS.type,
    override val state: TripTemplateBlockState,
    override val onLoadingStateChanged: (String, TripTemplateLoadingState, Boolean) -> Unit
) : TripBlock {
    /**
     * Created once per block object, so the container keeps the same view id across
     * recompositions.
     */
    private val containerId = View.generateViewId()

    @Composable
    override fun compose() {
        val fragment = remember { LegacyTripsFragment() }
        var loading by remember { mutableStateOf(false) }
        // Arguments are assigned before the call to b; with the default blockId and segments a and
        // b, the id becomes "TripOverviewSegmentsBlocka, b" because of joinToString's default
        // separator.
        LegacyTripsView(
            Modifier.testTag(blockId),
            state,
            containerId
        ) { containerViewId ->
            fragment.arguments = bundleOf(
                "state" to Json.encodeToString(state),
                "id" to blockId + state.segments.joinToString()
            )
            // Places the fragment in the given container
            b(
                containerViewId,
                fragment.addLoadingStateChangeListener { id, loadingState, required ->
                    loading = loadingState == TripTemplateLoadingState.LOADING
                    onLoadingStateChanged(id, loadingState, required)
                }
            )
        }
    }
}
