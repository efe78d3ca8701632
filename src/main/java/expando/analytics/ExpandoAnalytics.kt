/*
 * Sends analytics when an expandable card or link is toggled, and records two lodging dated-page
 * events that carry a caller-supplied payload. The card and link helpers read the expand and
 * collapse client-side analytics from their fragments and pass both to the shared toggle function.
 * That function picks one of them by the expanded flag and reports it as a link event, or sends a
 * fixed collapsed-banner event when the fragment carries neither. The primary and secondary
 * functions build the same Product Details lodging experience from two separate event families,
 * and send nothing when the payload is null.
 */
package expando.analytics

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import expandofragments.ExpandoCard
import expandofragments.ExpandoLink
import telemetry.Tracking

/**
 * A null card makes both analytics values null, so the toggle sends the default banner event
 * instead of skipping tracking.
 */
fun Tracking.trackExpandCard(expanded: Boolean, expandoCard: ExpandoCard?) {
    var expandAnalytics = expandoCard?.expandAnalytics?.clientSideAnalytics
    var collapseAnalytics = expandoCard?.collapseAnalytics?.clientSideAnalytics

    trackExpandoToggle(expanded, expandAnalytics, collapseAnalytics)
}

/**
 * Works the same way as the card helper, but reads the analytics from a link fragment.
 */
fun Tracking.trackExpandLink(expanded: Boolean, expandoLink: ExpandoLink?) {
    var expandAnalytics = expandoLink?.expandAnalytics?.clientSideAnalytics
    var collapseAnalytics = expandoLink?.collapseAnalytics?.clientSideAnalytics

    trackExpandoToggle(expanded, expandAnalytics, collapseAnalytics)
}

fun Tracking.trackExpandoToggle(
    expanded: Boolean,
    expandAnalytics: ClientSideAnalytics?,
    collapseAnalytics: ClientSideAnalytics?
) {
    // The default event is sent only when both values are null. If just one is present, the else
    // branch runs, and toggling toward the missing side sends a link event with empty values, for
    // example expanded = true with only collapseAnalytics set gives trackLink("", null, null).
    if(expandAnalytics == null && collapseAnalytics == null) {
        // Without analytics on the fragment, send the default collapsed-banner event
        trackEvent(
            bannerevent.TrackingEvent
                .builder(
                    bannerevent.Event
                        .builder()
                        .name("collapsed_banner_cta")
                        .build(),
                    bannerevent.Experience
                        .builder("Product Details")
                        .productLine(bannerevent.ProductLine.Lodging)
                        .pageNameDetailed("Product Details Lodging Dated")
                        .build()
                )
                .build()
        )
    } else {
        // A true flag reports the expand analytics and a false flag reports the collapse
        // analytics.
        val analytics = if (expanded) expandAnalytics else collapseAnalytics
        // Only referrerId gets a fallback, the empty string; linkName and eventType stay nullable
        // when passed to trackLink.
        val referrerId = analytics?.referrerId ?: ""
        val linkName = analytics?.linkName
        val eventType = analytics?.eventType?.rawValue

        trackLink(referrerId, linkName, eventType)
    }
}

fun Tracking.trackLodgingDatedPrimary(payload: String?) {
    // A null payload returns before any event is built, so nothing is tracked.
    payload ?: return

    val action = primaryevent.Event
        .builder()
        .build()

    val source = primaryevent.Experience
        .builder("Product Details")
        .productLine(primaryevent.ProductLine.Lodging)
        .pageNameDetailed("Product Details Lodging Dated")
        .build()

    // The payload is passed alongside the built event rather than set inside it.
    track(
        primaryevent.TrackingEvent
            .builder(
                action,
                source
            )
            .build(),
        payload
    )
}

fun Tracking.trackLodgingDatedSecondary(payload: String?) {
    // Mirrors the primary version but builds from the secondary event types, and a null payload
    // again sends nothing.
    payload ?: return

    val action = secondaryevent.Event
        .builder()
        .build()

    val source = secondaryevent.Experience
        .builder("Product Details")
        .productLine(secondaryevent.ProductLine.Lodging)
        .pageNameDetailed("Product Details Lodging Dated")
        .build()

    track(
        secondaryevent.TrackingEvent
            .builder(
                action,
                source
            )
            .build(),
        payload
    )
}
