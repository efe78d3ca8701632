/*
 * Null-safe accessors over generated support fragments. The SupportSection accessors follow
 * content, then supportDetails, and return null as soon as a link is null. The CTA list accessors
 * replace null with an empty list. The PropertyPriceSummaryConfig accessors read either its action
 * fragments or its button's clickstream content.
 */
package ixromex

import com.bex.graphqlmodels.egds.fragment.Icon
import links.LinkAction
import clickstream.ClickstreamEvent
import clickstream.TrackingEvent
import content.ClickstreamContent
import fragments.ErrorRenderers
import fragments.PropertyPriceSummaryConfig
import fragments.SupportDetails
import fragments.SupportSection
import fragments.TripsUIContent
import actions.VaInitAction

/**
 * A null section, content, details or CTA list all yield an empty list; otherwise order is kept,
 * so two CTAs give two configs.
 */
fun SupportSection?.supportCTAs(): List<PropertyPriceSummaryConfig> = this?.customerSupportCTAs()?.map { item -> item.cta } ?: emptyList()

fun SupportSection?.customerSupportCTAs(): List<SupportDetails.Cta>? = this?.content?.supportDetails?.customerSupportCTAs

fun SupportSection?.description(): String? = this?.content?.supportDetails?.description

fun SupportSection?.bookingInformation(): List<SupportDetails.BookingItem>? = this?.content?.supportDetails?.bookingInformation

fun SupportSection?.banner(): SupportDetails.BannerAction? = this?.content?.supportDetails?.banner

/**
 * Reads the link-action fragment of the action; tripsVAInitAction reads the VA init fragment of
 * that same action, and either may be null.
 */
val PropertyPriceSummaryConfig.uILinkActionFragment: LinkAction?
    get() {
        val config = this
        return config.action.fragments.linkAction
    }

val PropertyPriceSummaryConfig.tripsVAInitAction: VaInitAction?
    get() {
        return action.fragments.vaInitAction
    }

/**
 * primary, accessibility, clickstreamAnalytics and iconButton all read from the button's
 * clickstream content fragment.
 */
val PropertyPriceSummaryConfig.primary: String?
    get() {
        return this.button.fragments.clickstreamContent.primary
    }

fun PropertyPriceSummaryConfig.accessibility(): String? {
    return this.button.fragments.clickstreamContent.accessibility
}

fun PropertyPriceSummaryConfig.clickstreamAnalytics(): ClickstreamContent.Tracking? {
    return this.button.fragments.clickstreamContent.analytics
}

/**
 * The analytics field itself is not null-checked; only its clickstreamAnalytics fragment is.
 */
fun TripsUIContent.sellaToClickstreamAnalytics(): TrackingEvent? {
    return this.analytics.fragments.clickstreamAnalytics?.trackingEvent
}

/**
 * The chain contains no null checks, so the event is returned directly.
 */
fun ClickstreamContent.Tracking.clickStreamEvent(): ClickstreamEvent {
    return this.fragments.clickstreamAnalytics.event
}

fun PropertyPriceSummaryConfig.iconButton(): Icon? {
    return this.button.fragments.clickstreamContent.icon?.icon
}

/**
 * Uses the same mapping as supportCTAs, but for an error renderer's CTAs.
 */
fun ErrorRenderers?.supportBannerCTAs(): List<PropertyPriceSummaryConfig> =
    this?.ctas?.map { item -> item.cta } ?: emptyList()
