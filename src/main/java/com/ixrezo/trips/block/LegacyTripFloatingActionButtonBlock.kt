/*
 * Composes a trips block that hosts a legacy floating-action-button fragment inside a view
 * container. The fragment gets the block's state and id, and its loading-state changes are wired
 * back to onLoadingStateChanged.
 */
package com.ixrezo.trips.block

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.core.os.bundleOf
import com.ixrezo.trips.legacy.LegacyTripsFabFragment
import com.ixrezo.trips.legacy.LegacyTripsView
import com.ixrezo.trips.template.TripTemplateLoadingState
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class LegacyTripFloatingActionButtonBlock(
    override val blockId: String = TripBlockType.LEGACY_TRIP_FLOATING_ACTION_BUTTON.type,
    override val onLoadingStateChanged: (id: String, state: TripTemplateLoadingState, isLoaded: Boolean) -> Unit,
    override val state: TripTemplateBlockState,
) : TripBlock {
    /**
     * Generated once per block instance, so every recomposition targets the same container view.
     */
    private val containerId = View.generateViewId()

    @Composable
    override fun compose() {
        LegacyTripsView(
            modifier = Modifier.testTag(blockId),
            state = state,
            containerViewId = containerId,
        ) { id ->
            val fragment = LegacyTripsFabFragment().apply {
                // The state is serialized to a JSON string so it fits in the fragment's argument
                // bundle.
                arguments = bundleOf(
                    "state" to Json.encodeToString(state),
                    "id" to blockId,
                )
            }
            b(id, fragment.addLoadingStateChangeListener(onLoadingStateChanged))
        }
    }
}
