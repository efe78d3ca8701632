package confirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.graphql.Response2
import app.providers.SharedProviders
import buttons.ButtonType
import buttons.TextSize
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.tokens.DesignTokens
import purchase.PurchaseEventFactory
import purchase.PurchaseTracker
import queries.ConfirmationQuery
import sharebanner.AncillaryRequest
import sharebanner.ErrorRenderers
import types.LineOfBusiness

/**
 * The query form's summary, drawn from the batching view model's answer to [ConfirmationQuery]:
 * loading cards while it loads; on an answer, the illustration, heading and sections of the summary
 * and its "view trip" button (left out when [hideTripViews]; it opens the trip, or the trips when
 * the summary names none), with the share banner over them (keyed on the section value that is all
 * digits), and the purchase goes to [purchaseTracker] once per answer; on an error, the fallback.
 * [onConfirmationScreenLoaded] is called once per answer or error.
 */
@Composable
fun ConfirmationSummaryContent(
    result: Response2<ConfirmationQuery.Data>,
    modifier: Modifier,
    checkoutSessionId: String,
    orderId: String,
    onCtaClick: (String) -> Unit,
    onConfirmationScreenLoaded: () -> Unit,
    lineOfBusiness: LineOfBusiness,
    hideTripViews: Boolean,
    screenshotDetector: AncillaryRequest,
    shareBannerProvider: ErrorRenderers,
    purchaseTracker: PurchaseTracker?,
) {
    when (result) {
        is Response2.Success -> {
            val summary = result.data.summary
            LaunchedEffect(result) {
                onConfirmationScreenLoaded()
                purchaseTracker?.trackPurchaseEvent(PurchaseEventFactory.create(summary.purchase?.id))
            }
            val code = remember(summary) {
                summary.sections.firstOrNull { section ->
                    section.value.isNotEmpty() && section.value.all { it.isDigit() }
                }?.value
            }
            Box(contentAlignment = Alignment.Center) {
                Column(
                    modifier = modifier.testTag("ConfirmationSummary"),
                    verticalArrangement = Arrangement.spacedBy(DesignTokens.sectionSpacing)
                ) {
                    ConfirmationSummaryImage(
                        url = summary.image.imageData.url,
                        testTag = "ConfirmationSummaryImage",
                        contentDescription = summary.image.imageData.description
                    )
                    ConfirmationHeadingSectionForHcom(summary.heading, summary)
                    ConfirmationSummarySections(summary)
                    if (!hideTripViews) {
                        EGDSButton(
                            ButtonType.Primary(TextSize.LARGE),
                            text = summary.button.buttonData.text,
                            isEnabled = summary.button.buttonData.enabled,
                            onClick = { onCtaClick(summary.tripId ?: "/trips") },
                            modifier = Modifier.fillMaxWidth().testTag("RedirectToTripsButton")
                        )
                    }
                }
                CheckoutConfirmationScreenshotSharing(
                    tripUrl = code,
                    screenshotDetector = screenshotDetector,
                    shareBannerProvider = shareBannerProvider
                )
            }
        }

        is Response2.Loading -> ConfirmationSummaryLoadingState(modifier = modifier, isLarge = false)

        is Response2.Error -> {
            LaunchedEffect(result) { onConfirmationScreenLoaded() }
            ConfirmationSummaryFallback(
                checkoutSessionId = checkoutSessionId,
                orderId = orderId,
                modifier = modifier,
                lineOfBusiness = lineOfBusiness,
                onCtaClick = onCtaClick,
                tracking = SharedProviders.trackingProvider.current.tracking,
                telemetryProvider = SharedProviders.telemetryProvider.current
            )
        }
    }
}
