/*
 * Small accessors that pull the tracking event or payload text out of nested analytics models, one
 * per source type, plus a link's price-summary action. The PriceSummaryAction, PageAnalytics and
 * ActionLink versions use safe calls and yield null when any step is missing.
 */
package solverio

import analyticsmodels.AncillaryRequest
import fragments.ActionLink
import fragments.ErrorRenderers
import fragments.PageAnalytics
import pricesummary.PriceSummaryAction

internal fun PriceSummaryAction.getAnalyticsTrackingEvent() =
    this.analytics?.ancillaryRequest?.tracking?.event

internal fun PageAnalytics.getAnalyticsTrackingEventFromAction() =
    this.tracking?.ancillaryRequest?.tracking?.event

/**
 * No safe calls here, so page, ancillaryRequest and tracking are read directly.
 */
internal fun ErrorRenderers.getAnalyticsTrackingEventFromPage() =
    this.page.ancillaryRequest.tracking.event

internal fun PriceSummaryAction.getAnalyticsPayloadText() =
    this.analytics?.ancillaryRequest?.payloadText

internal fun PageAnalytics.getAnalyticsPayloadTextFromAction() =
    this.tracking?.ancillaryRequest?.payloadText

internal fun ErrorRenderers.getAnalyticsPayloadTextFromPage() =
    this.page.ancillaryRequest.payloadText

/**
 * SolveRioComponent uses this to get the event it converts and sends to the click-stream service.
 */
internal fun AncillaryRequest.getClickStreamTrackingEvent() =
    this.tracking.event

internal fun ActionLink.Content.getLinkActionAnalyticsEvent() =
    this.link.target?.action?.onPriceSummaryAction
