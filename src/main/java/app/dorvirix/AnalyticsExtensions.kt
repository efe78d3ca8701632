/*
 * Extension helpers that reach through nested analytics and action objects to pull out clickstream
 * event details, payloads and a linked action fragment. The PriceSummaryAction and TripViewModel
 * versions use safe calls throughout, while the ErrorRenderers and ClickstreamAnalytics versions
 * read each level directly.
 */
package app.dorvirix

import app.actionfragments.PriceSummaryAction
import app.analyticsfragments.ClickstreamAnalytics
import app.analyticsfragments.DataResult
import app.fragments.ErrorRenderers
import app.fragments.TripViewModel

fun PriceSummaryAction.analyticsEvent(): DataResult? {
    return this.analytics?.clickstreamAnalytics?.event?.details
}

fun ErrorRenderers.analyticsEvent(): DataResult {
    return this.analytics.clickstreamAnalytics.event.details
}

fun PriceSummaryAction.analyticsPayload(): String? {
    return this.analytics?.clickstreamAnalytics?.payload
}

fun ErrorRenderers.analyticsPayload(): String? {
    return this.analytics.clickstreamAnalytics.payload
}

fun ClickstreamAnalytics.clickStreamEvent(): DataResult {
    return this.event.details
}

/**
 * Returns null as soon as any step from action down to fragment is null.
 */
fun TripViewModel.linkActionFragment(): PriceSummaryAction? {
    return this.action?.uiAction?.link?.uiLink?.linkAction?.fragment
}
