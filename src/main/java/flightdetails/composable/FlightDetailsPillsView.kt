/*
 * Turns the selected journey section's pills into card models for a pill row, taking the optional
 * icon and image URLs from each pill's graphic. When a pill is clicked, its analytics are tracked
 * if present, and then the caller's onPillClick receives the index.
 */
package flightdetails.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import af4.CardModel
import app.providers.SharedProviders
import wx2.FlightsSelectedJourneySection
import ze4.PillRow

@Composable
fun FlightDetailsPillsView(
    modifier: Modifier = Modifier,
    flightsSelectedJourneySection: FlightsSelectedJourneySection,
    selectedIndex: Int = 0,
    onPillClick: (index: Int) -> Unit
) {
    val cardModelList = flightsSelectedJourneySection.pills.map { pills ->
        CardModel(
            title = pills.title,
            iconUrl = pills.graphic?.fragment?.icon?.source?.url,
            subTitle = pills.subtitle,
            image = pills.graphic?.fragment?.imageUrl
        )
    }
    val tracking = SharedProviders.trackingProvider.current.tracking
    PillRow(
        cards = cardModelList,
        modifier = modifier,
        selectedIndex = selectedIndex,
        onPillClicked = { index ->
            val analytics = flightsSelectedJourneySection.pills.getOrNull(index)?.analytics
            analytics?.let {
                val eventType = it.eventType?.rawValue
                tracking.trackEvent(it.referrerId, it.linkName, eventType)
            }
            onPillClick(index)
        }
    )
}
