package bw3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import aw3.toClientSideAnalytics
import com.renvarix.egds.components.core.composables.SwitchCard
import com.renvarix.egds.tokens.EGDSColor
import hw3.PriceAlertViewModel
import hw3.SnackbarMessage
import iw3.LocalSnackbarHostState
import app.providers.LocalTrackingProvider
import l14.obtainSharedTracking
import sj2.trackEvent

/**
 * A composable function that displays a price alert switch card with a title and a switch.
 *
 * @param viewModel The view model containing the data and state for the switch card.
 * @param modifier The modifier to be applied to the switch card.
 * @param onNotificationsToggleChanged Called with the new value when the switch is toggled.
 */
@Composable
fun TripsPriceAlertSwitchCard(
    viewModel: PriceAlertViewModel,
    modifier: Modifier = Modifier,
    onNotificationsToggleChanged: (isChecked: Boolean) -> Unit
) {
    val tracking = obtainSharedTracking(tracker = LocalTrackingProvider.current)
    val analyticsData = viewModel.card()?.let {
        toClientSideAnalytics(it)
    }
    // Keyed on Unit, this sends the impression once when it enters composition; later changes to
    // the analytics data are not re-sent.
    if (analyticsData != null) LaunchedEffect(key1 = Unit) {
        tracking.trackEvent(analyticsData)
    }
    val snackbarHost = LocalSnackbarHostState.current

    // The snackbar payload carries the view model's current checked state alongside the message.
    viewModel.message()?.let { message ->
        snackbarHost.show(
            message,
            SnackbarMessage(message, null, viewModel.isChecked(), null)
        )
    }

    // Set the background color of Price Alert SwitchCard
    val backgroundColor = EGDSColor.cardBackground()
    val cardShape = RoundedCornerShape(size = 8.dp)

    // The Surface and the inner background use the same card color, so the padding area matches
    // the card.
    Surface(
        shape = cardShape,
        color = backgroundColor
    ) {
        // The view model toggles first, then the caller gets the switch's new value, then toggle
        // analytics are sent.
        SwitchCard(
            title = viewModel.title(),
            onCheckedChange = { isChecked ->
                viewModel.toggle()
                onNotificationsToggleChanged(isChecked)
                tracking.trackEvent(viewModel.toggleAnalytics())
            },
            modifier = modifier
                .fillMaxWidth()
                .padding(12.dp)
                .semantics { stateDescription = viewModel.stateDescription() }
                .background(EGDSColor.cardBackground())
                .testTag("priceAlertSwitchCard"),
            checked = viewModel.checked(),
            enabled = viewModel.isEnabled()
        )
    }
}
