/*
 * Shows an ancillary card's content as a seat list item in a column aligned to the top start,
 * passing its title, subtitle, summary action and a cross-sell model built from the CTA tracking
 * event. A refresh click first sends the clickstream analytics event through the tracking
 * provider, then calls the caller's refresh callback.
 */
package ixromex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.providers.SharedProviders
import itemdetails.SeatListItem
import tripcontent.AncillaryCardContent

@Composable
fun IxroMexErrorComponent(
    content: AncillaryCardContent? = null,
    onRefreshButtonClick: () -> Unit
) {
    // Read during composition, because the click lambda below is not composable and cannot read
    // the provider itself.
    val tracking = SharedProviders.trackingProvider.current.tracking
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val content2: AncillaryCardContent? = content
        SeatListItem.render(
            title = content2?.title,
            description = content2?.subtitle,
            action = content2?.summary?.action,
            crossSellModel = content2?.cta?.trackingEvent?.let { trackingEvent ->
                PackageCrossSellCardBody.fromEvent(
                    trackingEvent
                )
            },
            targetUrl = content2?.cta?.trackingEvent?.name,
            onRefreshButtonClick = {
                if (content != null) {
                    // Tracking comes before the callback; with null content or no analytics event,
                    // only the callback runs.
                    content?.sellaToClickstreamAnalytics?.let { event ->
                        tracking.track(
                            PackageCrossSellCardBody.trackingName(event.target.value),
                            event.name
                        )
                    }
                }
                onRefreshButtonClick.invoke()
            }
        )
    }
}
