/*
 * Composes a trips top app bar whose content is a legacy nav-bar fragment hosted in a view
 * container. The fragment receives the block's state as JSON along with its id, and its
 * loading-state changes are forwarded to onLoadingStateChanged. The bar's elevation is read from
 * the LazyListState passed in, so it changes as the list scrolls.
 */
package com.ixrezo.trips.block

import android.view.View
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.ixrezo.trips.legacy.LegacyTripsNavBarFragment
import com.ixrezo.trips.legacy.LegacyTripsView
import com.ixrezo.trips.template.TripTemplateLoadingState
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class LegacyTripNavBarBlock(
    override val blockId: String = TripBlockType.LEGACY_TRIP_NAV_BAR.type,
    override val state: TripTemplateBlockState,
    override val onLoadingStateChanged: (id: String, state: TripTemplateLoadingState, isLoaded: Boolean) -> Unit,
    private val lazyListState: LazyListState,
) : TripBlock {
    /**
     * Generated once per block instance, so recompositions keep the same container view.
     */
    private val containerId = View.generateViewId()

    @Composable
    override fun compose() {
        // Elevation comes from the LazyListState.elevation extension. While the first item is
        // visible, a 2-pixel scroll offset yields 2.dp, and larger offsets are capped at the
        // default app bar elevation. Once the first item scrolls off, the default applies.
        TopAppBar(
            modifier = Modifier.border(0.dp, Color.g()).testTag(blockId),
            backgroundColor = Color.g(),
            contentPadding = PaddingValues(0.dp),
            elevation = lazyListState.elevation,
        ) {
            Surface {
                LegacyTripsView(
                    modifier = Modifier.f(),
                    state = state,
                    containerViewId = containerId,
                ) { id ->
                    val fragment = LegacyTripsNavBarFragment().apply {
                        arguments = bundleOf(
                            "state" to Json.encodeToString(state),
                            "id" to blockId,
                        )
                    }
                    b(id, fragment.addLoadingStateChangeListener(onLoadingStateChanged))
                }
            }
        }
    }
}
