/*
 * Shows a bottom sheet that first renders a review card and switches to a thank-you card once the
 * card content calls back. showSheet picks the module for the current step, turns it into a
 * DataResult through ModuleLevel, and passes it to ReviewBottomSheet. sheetContent wraps that
 * result in a column that reports a card-open impression when it becomes visible. On close,
 * trackSheetView reports whichever step was showing. The showThankYouCard flag ties all three
 * together.
 */
package reviews.collection

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.h
import androidx.compose.material.p3_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.eg.zenlatro.common.R
import designsystem.ButtonComponents
import providers.LocalTrackingProvider
import reviewcards.DataResult
import reviewcards.ModuleLevel
import telemetry.Tracking
import telemetry.trackingOf
import tripdata.TripReviewCardsData
import unnamed.PostAncillaryScreen
import visibility.trackVisibility

/**
 * The close button and the sheet's own dismiss both call onDismissRequest first and then track. If
 * no suitable module exists or config context is null, nothing is rendered.
 */
@Composable
internal fun showSheet(
    data: TripReviewCardsData,
    state: p3_2,
    onLinkClicked: (String) -> Unit,
    onDismissRequest: () -> Unit
) {
    // Null cards become an empty list, so module ends up null and no sheet is shown.
    val modules = data.cards.orEmpty().map { it.module }

    // Only onShowThankYouCard sets this to true; it survives recomposition but resets if showSheet
    // leaves composition.
    var showThankYouCard by remember { mutableStateOf(false) }

    val tracking = LocalTrackingProvider.current.trackingOf()

    // remember has no keys, so ModuleLevel is built once from the first moduleKey and ignores
    // later config changes.
    val moduleLevel = remember { ModuleLevel(data.config?.context?.moduleKey) }
    // Recomputed when the flag flips or modules changes. Example: for cards [A with reviewCard, B
    // with thankYouCard], A is picked first and B after the flip. If no module has a thankYouCard,
    // the result turns null and the sheet disappears.
    val module = remember(showThankYouCard, modules) {
        // Pick the first module that carries the card for the current step.
        val sheetModule = if (showThankYouCard) modules.firstOrNull { it.thankYouCard != null }
            else modules.firstOrNull { it.reviewCard != null }
        sheetModule?.let { summary -> data.config?.context?.let { moduleLevel.create(summary, it) } }
    }

    module?.let { dataResult ->
        ReviewBottomSheet(
            modifier = Modifier.testTag("TripReviewCardsSheet"),
            sheetState = state,
            bottomNavButton = ButtonComponents.ButtonConfig("",
                onClick = {
                    onDismissRequest()
                    trackSheetView(showThankYouCard, tracking, data)
                },
                contentDescription = stringResource(R.string.close_dialog),
                showCloseIcon = true,
                content = {
                    dataResult.sheetContent(
                        onLinkClicked = onLinkClicked,
                        onShowThankYouCard = { showThankYouCard = true },
                        tracking = tracking,
                        data = data
                    )
                }
            ),
            onDismissRequest = {
                onDismissRequest()
                trackSheetView(showThankYouCard, tracking, data)
            }
        )
    }
}

@Composable
private fun DataResult.sheetContent(
    onLinkClicked: (String) -> Unit,
    onShowThankYouCard: () -> Unit,
    tracking: Tracking,
    data: TripReviewCardsData
) {
    // animateContentSize smooths the height change between review and thank-you content.
    Column (
        modifier = Modifier.animateContentSize().trackVisibility(
            "TripReviewCardsSheet",
            false,
            onScreenView = {
                tracking.track(
                    PostAncillaryScreen.cardOpenEvent(data.analytics.impression.eventName),
                    data.analyticsPayload
                )
            }
        )
    ) {
        // The qualified receiver makes Content resolve on the DataResult rather than on the
        // Column's scope.
        this@sheetContent.Content(
            Modifier.h(),
            onLinkClicked,
            onShowThankYouCard
        )
    }
}

/**
 * The payload is read from the first card's module through null-safe calls, so a missing card
 * sends a null payload.
 */
private fun trackSheetView(showThankYouCard: Boolean, tracking: Tracking, data: TripReviewCardsData) {
    val tripCardData = data.cards?.firstOrNull()?.module

    // The flag picks the event: the thank-you event, named with the fixed "ThankYouCard" label, or
    // the plain sheet event, each with the page name.
    if (showThankYouCard) {
        tracking.track(
            PostAncillaryScreen.thankYouEvent(data.config?.context?.pageName, "ThankYouCard"),
            tripCardData?.thankYouCard?.analyticsPayload
        )
    } else {
        tracking.track(
            PostAncillaryScreen.sheetEvent(data.config?.context?.pageName),
            tripCardData?.reviewCard?.analyticsPayload
        )
    }
}
