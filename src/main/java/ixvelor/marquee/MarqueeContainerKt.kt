/*
 * Chooses and renders a sponsored marquee ad. MarqueeContainer resolves the query latency
 * experiment and passes its inputs to one of two containers, each with a suffixed component id.
 * IxveLorMarqueeContainer turns a query result into a loading placeholder, an ad card or a
 * telemetry error. On success it fires placement, render, view and click tracking, either through
 * the sponsored content tracker when the consolidation flag is on or through onImpressionAction
 * otherwise. A refresh signal only sets a flag, and onRefresh runs once the marquee is also
 * dismissed; load latency runs from the placeholder's start time to the card's first view.
 */
package ixvelor.marquee

import ads.AdFormat
import analytics.trackMarqueeClick
import analytics.trackMarqueeImpression
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import beacons.TrackingEventType
import clicks.SponsoredContentClickData
import com.renvarix.egds.tokens.SpacingTokens
import d75.f1_2
import experiments.Experiments
import features.FeatureFlag
import inputs.ReviewQueryContext
import inputs.SponsoredContentContext
import interactions.ReviewSponsoredContentInteraction
import interactions.sourceName
import latency.rememberLoadStartTime
import latency.trackLoadLatency
import latency.trackLoadStart
import locals.LocalExperimentProvider
import locals.LocalSignalProvider
import locals.LocalTelemetryProvider
import locals.LocalTrackingProvider
import noop.NoOpRefreshCallback
import placeholders.MarqueeLoadingPlaceholder
import queries.MarqueeAdQuery
import refresh.RefreshCallback
import results.QueryResult
import signals.MarqueeRefreshSignal
import telemetry.LocalPerformanceTracker
import telemetry.TelemetryEvent
import telemetry.logEvent
import tracking.SponsoredContentTracker

/** Id of the query latency optimization experiment. */
val queryLatencyGateId: String = Experiments.QUERY_LATENCY_OPTIMIZATION_FEATURE_GATE.id

/**
 * Shows the marquee, picking the container variant from the query latency experiment.
 */
@Deprecated("MarqueeContainer is deprecated.")
@Composable
fun MarqueeContainer(
    context: ReviewQueryContext,
    ixveLorContext: SponsoredContentContext,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    dismissed: Boolean = false,
    onIxveLorInteraction: (ReviewSponsoredContentInteraction) -> Unit,
    onImpressionAction: (List<String>) -> Unit,
    componentId: String,
) {
    val experimentProvider = LocalExperimentProvider.current
    // Resolved and logged once per composition.
    val useVariant = remember {
        // Because remember has no keys, the stored flag is reused on later recompositions even if
        // the provider changes.
        experimentProvider.resolveExperimentAndLog(queryLatencyGateId).isVariant1
    }
    // Variant 1 gets the optimized container with isQueryLatencyOptimized set, so a componentId of
    // "hero" becomes "hero_v3" here and "hero_v4" in the other branch.
    if (useVariant) {
        OptimizedMarqueeContainer(
            context = context,
            ixveLorContext = ixveLorContext,
            componentId = "${componentId}_v3",
            isQueryLatencyOptimized = true,
            modifier = modifier,
            expanded = expanded,
            dismissed = dismissed,
            onIxveLorInteraction = onIxveLorInteraction,
            onImpressionAction = onImpressionAction
        )
    } else {
        IxveLorMarquee(
            context = context,
            ixveLorContext = ixveLorContext,
            componentId = "${componentId}_v4",
            modifier = modifier,
            expanded = expanded,
            dismissed = dismissed,
            onIxveLorInteraction = onIxveLorInteraction,
            onImpressionAction = onImpressionAction
        )
    }
}

/**
 * Renders the marquee ad for [result]: a loading placeholder, the ad itself, or an error log entry.
 */
@Composable
fun IxveLorMarqueeContainer(
    result: QueryResult<MarqueeAdQuery.Data>,
    modifier: Modifier = Modifier,
    onRefresh: RefreshCallback = NoOpRefreshCallback,
    expanded: Boolean = false,
    dismissed: Boolean = false,
    onIxveLorInteraction: (ReviewSponsoredContentInteraction) -> Unit = {},
    onImpressionAction: (List<String>) -> Unit = {},
    ixveLorContext: SponsoredContentContext? = null,
) {
    // This flag records that a refresh signal arrived but has not been acted on yet; it is held in
    // remember, not saved state.
    var shouldRefresh by remember { mutableStateOf(false) }
    val loadStartTime = rememberLoadStartTime()
    val signalProvider = LocalSignalProvider.current
    // The lambda is remembered so the same instance goes to subscribe, and it only sets the flag,
    // leaving the actual refresh to the dismissed effect below.
    val onRefreshSignal: (MarqueeRefreshSignal) -> Unit = remember { { shouldRefresh = true } }
    val signalContext = f1_2.c()
    // Keyed on Unit, the subscription is made once when this enters composition, with the effect's
    // coroutine scope passed as this.
    LaunchedEffect(Unit) {
        signalProvider.subscribe(MarqueeRefreshSignal::class, this, signalContext, null, onRefreshSignal)
    }
    val experimentProvider = LocalExperimentProvider.current
    // Unlike MarqueeContainer this resolves without logging, and the bucket is cached as a string
    // so the latency lambdas can tag it next to the gate id.
    val bucketValue = remember {
        experimentProvider.resolveExperiment(queryLatencyGateId).bucketValue.value().toString()
    }
    val performanceTracker = LocalPerformanceTracker.current

    // A pending refresh signal is acted on once [dismissed] is set.
    LaunchedEffect(dismissed, shouldRefresh) {
        if (dismissed && shouldRefresh) {
            onRefresh()
            shouldRefresh = false
        }
    }

    val tracking = LocalTrackingProvider.current.tracking
    val adTracker = SponsoredContentTracker.rememberTracker()
    // This flag picks the tracking path below: the tracker fires URLs itself, or the URLs go to
    // onImpressionAction.
    val consolidationFeatureId = FeatureFlag.IxveLorMarqueeTrackingConsolidation.id

    when (result) {
        is QueryResult.Success -> {
            // Called directly in composition and before the marqueeAd null check, so placement
            // URLs are sent on each composition of this branch even when no card is shown.
            adTracker.trackUrls(
                TrackingEventType.PLACEMENT,
                result.data.ixveLor.placement?.placementTracking?.impression?.trackingUrls?.urls
            )
            val marqueeAd = result.data.ixveLor.marquee?.marqueeAd
            if (marqueeAd != null) {
                val clickTrackingUrls = marqueeAd.link.analytics.beacon.urls
                // The destination is the text after the first "adurl=": "x?adurl=y" gives "y", and
                // substringAfter returns the whole "x" when the marker is absent.
                val destinationUrl = marqueeAd.link.resource.uri.value.substringAfter("adurl=")
                // The click URI comes first, then the beacon URLs; a null beacon list adds
                // nothing.
                val clickUrls = listOf(marqueeAd.link.resource.uri.value) + (clickTrackingUrls ?: emptyList())
                val renderUrls = marqueeAd.impressionTracking?.renderUrls ?: emptyList()
                val video = marqueeAd.video?.videoFragment
                // rememberSaveable keeps this across configuration changes, so the view side
                // effects run once per saved instance rather than on every onViewed call.
                var viewTracked by rememberSaveable { mutableStateOf(false) }

                if (adTracker.isFeatureEnabled(consolidationFeatureId)) {
                    // With the flag on, render URLs are sent from composition; with it off, the
                    // effect keyed on renderUrls calls onImpressionAction once per distinct list.
                    adTracker.trackUrls(TrackingEventType.RENDER, renderUrls)
                } else {
                    LaunchedEffect(renderUrls) {
                        onImpressionAction(renderUrls)
                    }
                }

                MarqueeAdCard(
                    modifier = modifier.padding(
                        top = SpacingTokens.spacing,
                        start = SpacingTokens.spacing,
                        end = SpacingTokens.spacing
                    ),
                    marqueeAd = marqueeAd,
                    expanded = expanded,
                    onViewed = {
                        if (!viewTracked) {
                            // Latency runs from the loadStartTime set by the Loading branch, and
                            // missing context fields are sent as empty strings.
                            trackLoadLatency(
                                loadStartTime,
                                ixveLorContext?.pageName ?: "",
                                ixveLorContext?.placementId ?: "",
                                performanceTracker
                            ) { mapOf("tnl_id" to queryLatencyGateId, "bucket_value" to bucketValue) }
                            if (adTracker.isFeatureEnabled(consolidationFeatureId)) {
                                adTracker.trackUrl(TrackingEventType.VIEW, marqueeAd.impressionTracking?.viewUrl)
                            } else {
                                marqueeAd.impressionTracking?.viewUrl?.let { onImpressionAction(listOf(it)) }
                            }
                            viewTracked = true
                            trackMarqueeImpression(tracking, "Home", marqueeAd.impressionAnalytics)
                        }
                    },
                    onClick = { actionLocation ->
                        val clickData = SponsoredContentClickData(
                            adId = marqueeAd.id,
                            clickUrl = marqueeAd.link.resource.uri.value,
                            adFormat = if (video != null) AdFormat.VIDEO else AdFormat.MARQUEE,
                            requestSource = sourceName(result.source),
                            clickTrackingUrls = clickUrls,
                            destinationUrl = destinationUrl,
                        )
                        if (adTracker.isFeatureEnabled(consolidationFeatureId)) {
                            // URLs are fired here only with the flag on, but in both cases the
                            // click data carries the same list, and the video fragment decides
                            // between the VIDEO and MARQUEE formats.
                            adTracker.trackUrls(TrackingEventType.CLICK, clickUrls)
                        }
                        onIxveLorInteraction(ReviewSponsoredContentInteraction.OnClick(clickData))
                        trackMarqueeClick(tracking, "Home", marqueeAd.clickAnalytics, actionLocation)
                    },
                )
            }
        }

        is QueryResult.Loading -> {
            // The start is reported with the same experiment tags, and its time is written into
            // loadStartTime for the first onViewed to read.
            MarqueeLoadingPlaceholder(
                modifier = Modifier.trackLoadStart(
                    ixveLorContext?.pageName ?: "",
                    ixveLorContext?.placementId ?: "",
                    performanceTracker,
                    { mapOf("tnl_id" to queryLatencyGateId, "bucket_value" to bucketValue) }
                ) { loadStartTime.value = it }
            )
        }

        is QueryResult.Error -> {
            // Nothing is rendered on error, and each composition of this branch logs one telemetry
            // error event.
            logEvent(
                LocalTelemetryProvider.current,
                TelemetryEvent.Error("IxveLorMarquee", "Error fetching Marquee Ad content")
            )
        }
    }
}
