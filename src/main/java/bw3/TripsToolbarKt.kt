/*
 * Builds the trips screen toolbar from a ToolbarModel, taking the navigation icon, the title and
 * the action items from the model. A click on an action is resolved back to its model action and
 * handed to a TripToolbarContent. That handler is rebuilt on each composition from the flights
 * view model, context, tracking, screen view, snackbar host and a TripItemSaver. The key made in
 * toEGDSToolbarActionItem and the lookup in the click handler must stay in sync.
 */
package bw3

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import hw3.ToolbarAction
import hw3.ToolbarModel
import ij4.ToolbarItem
import ij4.ToolbarStyle
import iw3.LocalSnackbarHostState
import iw3.LocalTripScreenView
import app.providers.LocalTelemetryProvider
import app.providers.LocalTrackingProvider
import app.providers.getFlightsViewModel
import app.providers.getSharedViewModel
import jk2.toIconResId
import app.telemetry.loading.loadingTelemetryIfOverThreshold
import trips.sharedui.TripItemSaver
import sv3.TripToolbarContent
import xg4.EGDSToolbar

@Composable
fun TripsToolbar(data: ToolbarModel, onBackClick: () -> Unit = {}) {
    val screenView = LocalTripScreenView.current
    val snackbarHost = LocalSnackbarHostState.current
    val saver = TripItemSaver(
        screenView,
        getFlightsViewModel(),
        getSharedViewModel(),
        LocalContext.current,
        LocalTelemetryProvider.current,
        { l -> loadingTelemetryIfOverThreshold(l) }
    )
    val tracking = LocalTrackingProvider.current.getTracking()
    val context = LocalContext.current
    val content = TripToolbarContent(
        getFlightsViewModel(),
        context,
        saver,
        tracking,
        screenView,
        snackbarHost
    )
    EGDSToolbar(
        toolbarStyle = ToolbarStyle.STANDARD,
        navigationIcon = data.navigation().icon(),
        navigationIconContentDescription = data.navigation().contentDescription(),
        onBackClick = onBackClick,
        navigationText = data.title(),
        toolbarActions = data.actions().map { toolbarAction ->
            toolbarAction.toEGDSToolbarActionItem()
        },
        onToolbarActionClicked = {
            // Toolbar items are keyed by the hash code of the action they were built from
            data.actions().find { toolbarAction ->
                toolbarAction.hashCode().toString() == it.key()
            }?.action()?.let {
                // Clicks whose key matches no current action, or whose action yields a null
                // action(), are ignored.
                content.handle(it)
            }
        }
    )
}

@Composable
fun ToolbarAction.toEGDSToolbarActionItem(): ToolbarItem {
    // A missing icon, a missing token, or a token with no resource mapping all give a null
    // drawable id.
    return ToolbarItem(
        key = this.hashCode().toString(),
        drawableResId = this.icon()?.token()?.let { token ->
            token.toIconResId()
        },
        title = this.title(),
        iconDescription = this.contentDescription()
    )
}
