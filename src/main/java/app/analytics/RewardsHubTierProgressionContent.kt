/*
 * Turns a query response into the tier progression UI. The module status is reported for every
 * response. A success builds an analytics view model and a click-tracking modifier, then renders
 * the tier list. A loading response shows only spacing, and an error draws nothing in this
 * function.
 */
package app.analytics

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import analytics.ClickstreamAnalyticsManager
import app.graphql.Response2
import app.providers.LocalAnalyticsProvider
import app.providers.LocalTelemetryProvider
import callbacks.FetchCallback
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.tokens.DesignTokens
import defaults.DefaultFetchCallback
import egds.ClickstreamAnalyticsData
import modifiers.trackedClick
import queries.BaggageQueryParams
import rewardshub.RewardsHubModule
import rewardshub.RewardsHubModuleStatus
import tracking.Tracking
import java.util.UUID

@Composable
internal fun RewardsHubTierProgressionContent(
    result: Response2<BaggageQueryParams.BaggageQueryData>, fetchCallback: FetchCallback = DefaultFetchCallback,
    modifier: Modifier = Modifier, onLinkClicked: (String) -> Unit
) {
    // Called before the branch, so it receives loading and error responses as well as successes,
    // together with the refetch callback.
    RewardsHubModuleStatus(RewardsHubModule.TIER_PROGRESSION, result, fetchCallback)
    when (result) {
        is Response2.SuccessResponse -> {
            // Created only on success, so loading and error states never build an analytics view
            // model.
            val analyticsViewModel =
                rewardsHubTierProgressionViewModel(
                    tracking = LocalAnalyticsProvider.current.tracking,
                    telemetry = LocalTelemetryProvider.current
                )

            // Shadows the modifier parameter. The analytics data is read when the click happens,
            // and both analytics and clickstream are optional, so no event is sent if either is
            // null.
            val modifier = modifier
                .trackedClick("rewards_hub_tier_progression", onClick = {
                    val clickstreamEvent = result.value.tierProgression.tierProgressionFragment.analytics
                    clickstreamEvent?.let { clicksream ->
                        clicksream.clickstream?.let { data ->
                            analyticsViewModel.onAnalyticsEvent(
                                ClickstreamAnalyticsData(data.eventType, data.pageName, data.link)
                            )
                        }
                    }
                }
                )

            // The list receives the tracked modifier and the view model's handler, so list-level
            // events use the same analytics path as the card click.
            RewardsHubTierProgressionList(
                tierProgressionList = result.value.tierProgression.tierProgressionFragment.tiers,
                modifier = modifier,
                onLinkClicked = onLinkClicked,
                analyticsCallback = analyticsViewModel::onAnalyticsEvent
            )
        }

        is Response2.LoadingResponse -> {
            // Keeps a top gap of the design-token spacing while data loads.
            Spacer(
                modifier = Modifier.padding(top = DesignTokens.spacing)
            )
        }

        is Response2.ErrorResponse -> {
        }
    }
}

/**
 * The default key is saved across recompositions and restoration, so each call site keeps one view
 * model. A different key gets a separate instance.
 */
@Composable
internal fun rewardsHubTierProgressionViewModel(
    tracking: Tracking,
    telemetry: TelemetryProvider,
    key: String = rememberSaveable { UUID.randomUUID().toString() }
): AnalyticsViewModel {
    val factory = AnalyticsViewModel.Companion.Factory(telemetry, tracking, ClickstreamAnalyticsManager)
    // viewModel returns the instance already stored under this key, or creates one with the
    // factory.
    return viewModel(key = key, factory = factory)
}
