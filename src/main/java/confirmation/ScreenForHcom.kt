/*
 * Lays out two siblings in the caller's parent rather than one wrapped element: a full-width
 * header built only from a fixed illustration and a string resource, then a card whose body is
 * delegated to ConfirmationFallbackScreenContent. Only the card takes the caller's modifier, so a
 * size or padding passed in never reaches the header.
 */
package confirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.zenlatro.checkout.R
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens
import heading.SectionHeading
import models.TextModel
import tracking.Tracking
import types.HeadingSize
import types.LineOfBusiness

/**
 * The fallback confirmation in the banner layout: a header (the illustration and the fallback
 * heading on the header background) above a card holding the fallback's button only, since the
 * header already shows the heading. The caller's [modifier] applies to the card.
 */
@Composable
internal fun screenForHcom(
    modifier: Modifier,
    telemetryProvider: TelemetryProvider,
    checkoutSessionId: String,
    orderId: String,
    lineOfBusiness: LineOfBusiness,
    tracking: Tracking,
    onCtaClick: (String) -> Unit,
    wrapContent: Boolean,
) {
    // Starts from a fresh Modifier, not the caller's. The background comes before the padding, so
    // the header colour also fills the padded area.
    Column(
        modifier = Modifier
            .background(ColorTokens.headerBackground)
            .fillMaxWidth()
            .padding(DesignTokens.headerPadding),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.headerSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The illustration is fixed and needs no server data, so the header can draw even when the
        // summary failed to load.
        summaryImage(
            url = "https://cdn.example/illustrations/Confirmation_2.png",
            tag = "ConfirmationSummaryFallbackImage"
        )
        // The heading comes from a string resource, so it follows the device's locale.
        SectionHeading(
            modifier = Modifier.testTag("ConfirmationSummaryFallbackSectionHeading"),
            text = TextModel(stringResource(R.string.confirmation_screen_fallback_heading)),
            headingSize = HeadingSize.H3
        )
    }
    // fillMaxWidth comes before the start and end padding, so the visible card is inset by
    // contentSpacing on each side of the parent's width.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = DesignTokens.contentSpacing, end = DesignTokens.contentSpacing)
            .testTag("ConfirmationFallbackScreenCard")
    ) {
        // Inner padding keeps the content off the card's edges.
        Column(Modifier.padding(DesignTokens.contentSpacing)) {
            // The arguments are positional, so their order must match the callee's parameters;
            // swapping the two String ids would still compile.
            ConfirmationFallbackScreenContent(
                checkoutSessionId, orderId, lineOfBusiness, onCtaClick, wrapContent, tracking, telemetryProvider, true
            )
        }
    }
}
