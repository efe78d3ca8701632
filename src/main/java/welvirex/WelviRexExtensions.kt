/*
 * Null-safe accessors that read display text, analytics and the link action from the sign-in card,
 * and pull that card out of the query body. Each returns null when a step in its chain is missing.
 */
package welvirex

import analytics.DataResult
import fragments.CardModel
import links.Link
import queries.TripDetailsSignInQuery

fun CardModel.primaryText(): String? {
    return this.primary
}

fun CardModel.secondaryText(): String? {
    // getOrNull(0) returns null for an empty secondaries list instead of throwing.
    return this.secondaries.getOrNull(0)
}

fun CardModel.buttonText(): String? {
    return this.button.buttonFragment?.primary
}

fun CardModel.buttonAccessibility(): String? {
    return this.button.buttonFragment?.accessibility
}

fun CardModel.impressionsAnalyticsClickStreamEvent(): DataResult? {
    return this.impressionAnalytics?.clickstreamAnalytics?.event?.clickstreamEvent
}

fun CardModel.impressionsAnalyticsServerPayload(): String? {
    return this.impressionAnalytics?.clickstreamAnalytics?.payload
}

/**
 * This is the only non-null accessor. The two link analytics accessors below go through it.
 */
fun CardModel.tripDetailsUILinkAction(): Link {
    return this.action.link
}

fun CardModel.linkActionAnalyticsServerPayload(): String? {
    return this.tripDetailsUILinkAction().analytics?.clickstreamAnalytics?.payload
}

fun CardModel.linkActionClickStreamEvent(): DataResult? {
    return this.tripDetailsUILinkAction().analytics?.clickstreamAnalytics?.event?.clickstreamEvent
}

/**
 * This returns null if welviRex, signInResponse or successResponse is null, which
 * WelviRexComponent treats as nothing to draw.
 */
fun TripDetailsSignInQuery.Body.tripDetailsUISignInSuccessResponse(): CardModel? {
    return this.welviRex?.signInResponse?.successResponse
}
