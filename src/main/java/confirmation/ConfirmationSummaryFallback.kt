/*
 * Shows a fallback confirmation view: an optional heading above one primary button that leads to
 * "/trips". ConfirmationSummaryFallback chooses between screenForHcom, when isHcom is true, and a
 * column with summaryImage above ConfirmationFallbackScreenContent. When the button is clicked, it
 * logs a telemetry event, then sends a clickstream event through tracking, and only then calls
 * onCtaClick with "/trips", so both records go out before the caller acts on the path.
 */
package confirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import app.checkout.signal.TelemetryLogger

import com.eg.zenlatro.checkout.R
import com.eg.zenlatro.checkout.common.ConfirmationPageButtonClickEvent
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.tokens.DesignTokens

import androidx.compose.ui.res.stringResource

import heading.SectionHeading

import types.LineOfBusiness
import types.HeadingSize

import tracking.Tracking

import models.TextModel

import analytics.ClickstreamEvent
import analytics.createClickstreamEvent

import buttons.ButtonType
import buttons.TextSize

/**
 * Stacks the heading and the button in a centered column spaced by the item-spacing token; with
 * hideHeading true, only the button is shown.
 */
@Composable
internal fun ConfirmationFallbackScreenContent(
    checkoutSessionId: String,
    orderId: String,
    lineOfBusiness: LineOfBusiness,
    onCtaClick: (String) -> Unit,
    wrapContent: Boolean,
    tracking: Tracking,
    telemetryProvider: TelemetryProvider,
    hideHeading : Boolean
) {
    // With wrapContent true, the button keeps its own width; with false, it fills the width. Both
    // branches carry the same test tag, so tests find the button in either layout.
    val buttonModifier = if (wrapContent) {
        Modifier.testTag("RedirectToTripsButton")
    } else {
        Modifier
            .fillMaxWidth()
            .testTag("RedirectToTripsButton")
    }

    Column(
        modifier = Modifier.testTag("ConfirmationSummaryFallbackContent"),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if(!hideHeading) {
            SectionHeading(
                modifier = Modifier.testTag(
                    "ConfirmationSummaryFallbackSectionHeading"
                ),
                text = TextModel(stringResource(R.string.confirmation_screen_fallback_heading), null, null),
                headingSize = HeadingSize.H3
            )
        }
        // The path "/trips" appears twice, as ctaFunctionCallback in the telemetry event and as
        // the argument to onCtaClick; change both together so the logged callback matches where
        // the user is sent. The clickstream event is tracked under the line of business's enum
        // name.
        EGDSButton(
            ButtonType.Primary(TextSize.LARGE),
            text = stringResource(R.string.confirmation_screen_button_label),
            modifier = buttonModifier,
            onClick = {
                TelemetryLogger.logEvent(
                    telemetryProvider,
                    ConfirmationPageButtonClickEvent(
                        checkoutEventName = "confirmation_page_fallback",
                        checkoutSessionId = checkoutSessionId,
                        lob = lineOfBusiness,
                        ctaFunctionCallback = "/trips"
                    )
                )

                val lobName = lineOfBusiness.name

                val activityViewTripsTrackingModel = createClickstreamEvent(
                    checkoutSessionId,
                    orderId,
                    ClickstreamEvent.CONFIRMATION_SUMMARY_VIEW_TRIP_SELECTED,
                    lineOfBusiness
                )

                tracking.trackEvent(
                    activityViewTripsTrackingModel,
                    lobName
                )
                onCtaClick("/trips")
            },
        )
    }
}

/**
 * The caller's modifier reaches whichever branch renders, and wrapContent is passed on in both
 * branches.
 */
@Composable
fun ConfirmationSummaryFallback(
    checkoutSessionId: String,
    orderId: String,
    modifier: Modifier = Modifier,
    lineOfBusiness: LineOfBusiness,
    wrapContent: Boolean = false,
    onCtaClick: (String) -> Unit,
    tracking: Tracking,
    telemetryProvider: TelemetryProvider,
    isHcom: Boolean = false,
) {
    // In this branch, top padding of the section-spacing token is added to the caller's modifier
    // before the tag.
    if(isHcom){
        screenForHcom(modifier
            .padding(top = DesignTokens.sectionSpacing)
            .testTag("ConfirmationSummaryFallback"), telemetryProvider = telemetryProvider, checkoutSessionId = checkoutSessionId, orderId = orderId, lineOfBusiness = lineOfBusiness, tracking = tracking, onCtaClick = onCtaClick, wrapContent = wrapContent)
    } else {
        Column(
            modifier = modifier.testTag("ConfirmationSummaryFallback"),
            verticalArrangement = Arrangement.spacedBy(DesignTokens.sectionSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            summaryImage(
                url = "https://cdn.example/egds/illustrations/baggage_celebrate__large.png",
                tag = "ConfirmationSummaryFallbackImage"
            )

            // The arguments are positional, so their order must follow the parameter list of
            // ConfirmationFallbackScreenContent; the final false keeps the heading visible in this
            // branch.
            ConfirmationFallbackScreenContent(
                checkoutSessionId, orderId, lineOfBusiness, onCtaClick, wrapContent, tracking, telemetryProvider, false
            )
        }
    }
}
