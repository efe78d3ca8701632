/*
 * Shows a messaging card built from MessagingCardData, logging its display analytics event when
 * the data changes and its link analytics event on each learn-more tap. The public overload turns
 * the tap into FlightAction.LearnMore carrying the card's dialogId and sends it to a
 * FlightsActionHandler.
 */
package renvitra

import analytics.AnalyticsHelper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.providers.SharedProviders
import flightsactions.FlightAction
import flightsactions.FlightsActionHandler
import messaging.MessagingCard
import calvaZa.MessagingCardData

@Composable
fun CalvaZaMessagingCard(
    cardInformation: MessagingCardData,
    flightsActionHandler: FlightsActionHandler
) {
    CalvaZaMessagingCard(cardInformation) { id ->
        flightsActionHandler.handle(FlightAction.LearnMore(id))
    }
}

@Composable
internal fun CalvaZaMessagingCard(
    cardInformation: MessagingCardData,
    onLearnMoreClicked: (String) -> Unit
) {
    val trackingProviderDsl = SharedProviders.trackingProvider.current
    val tracking = trackingProviderDsl.tracking
    // The effect is keyed on cardInformation, so the display event fires on first composition and
    // again only when a different card value arrives, not on every recomposition.
    LaunchedEffect(cardInformation) {
        AnalyticsHelper.trackEvent(tracking, cardInformation.displayAnalytics)
    }
    // The learn-more lambda tracks linkAnalytics before calling onLearnMoreClicked, so the event
    // is recorded before the caller's handler runs.
    MessagingCard(
        heading = cardInformation.heading,
        description = cardInformation.message,
        illustrationLink = cardInformation.illustrationLink,
        onDismiss = {},
        canDismiss = true,
        onLearnMoreClick = {
            AnalyticsHelper.trackEvent(tracking, cardInformation.linkAnalytics)
            onLearnMoreClicked(cardInformation.dialogId)
        },
        learnMoreText = cardInformation.linkText,
        learnMoreAccessibility = cardInformation.linkAccessibility,
    )
}
