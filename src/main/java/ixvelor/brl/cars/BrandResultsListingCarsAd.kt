/*
 * Renders a sponsored car listing card for brand results: a heading, a paragraph, an optional
 * call-to-action link, an optional logo chosen by the system theme, and ancillary content on the
 * right. BrandResultsListingCarsAd reads the tracking URLs from the BookingSummaryLayout, measures
 * the width it has, builds the card body with CardContent and wraps it in a CollectionCard. A
 * feature flag read through AdEventTracker chooses between two impression paths: beacon-based
 * render tracking, or a tagged impression that also calls onAdShown. Link taps and card taps go
 * through near-identical handlers that send the flag-gated beacon, record an analytics click and
 * then call onClick.
 */
package ixvelor.brl.cars

import adevents.AncillaryEvent
import adtracking.AdEventTracker
import analytics.AnalyticsTracker
import analytics.createAnalyticsTracker
import ancillarycontent.AncillaryCardContent
import android.annotation.SuppressLint
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import brlmodels.BookingSummaryLayout
import brlmodels.DataResult
import brltracking.trackBrlClick
import brltracking.trackBrlImpression
import collectioncard.CollectionCardBorder
import collectioncard.CollectionCardContent
import collectioncard.CollectionCardData
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.HeadingText
import com.renvarix.egds.components.core.composables.Image
import com.renvarix.egds.tokens.DesignTokens
import features.FeatureFlag
import fragments.ClickEvent
import g2.b0_2
import image.ContentScaleType
import image.ImageSize
import image.QueryConfig
import ixvelor.analytics.VideoType
import models.LinkModel
import models.TextModel
import modifiers.conditional
import modifiers.trackImpression
import modifiers.trackVisibility
import providers.LocalTrackingProvider
import textcomponents.LinkItem
import textcomponents.TextItem
import types.ParagraphSize
import types.TextWeight
import typography.HeadingType

/**
 * BoxWithConstraints is used only to read maxWidth, so its scope lint warning is silenced. adTag
 * labels the impression events and ctaLabel labels the click events, while position goes to both.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun BrandResultsListingCarsAd(
    modifier: Modifier = Modifier,
    heading: String,
    paragraph: String,
    linkText: String,
    clickEvent: ClickEvent? = null,
    logoUrl: String? = null,
    darkLogoUrl: String? = null,
    description: String? = null,
    data: DataResult? = null,
    contentDescription: String? = null,
    adTag: String? = null,
    ctaLabel: String? = null,
    carBrlData: BookingSummaryLayout,
    onClick: () -> Unit = {},
    onAdShown: () -> Unit = {},
    position: Int = 0,
    adIndex: Int = 0,
) {
    val tracking = createAnalyticsTracker(LocalTrackingProvider.current)
    val ancillary = AdEventTracker.create()
    // The flag is read once per composition and captured by every tracking lambda below, so
    // impressions and clicks follow the same path.
    val trackingEnabled = ancillary.isVariantEnabled(FeatureFlag.IxveLorBRLAdsTrackingConsolidation.id)
    // Each safe-call chain gives null when any link in the path is missing, and that null list is
    // passed to trackEvent as it is.
    val visibilityUrls = carBrlData.impressionTracking?.analytics?.urls
    val clickUrls = carBrlData.clickTracking?.action?.analytics?.beacons?.urls

    BoxWithConstraints {
        // Room left for the text column after the card's spacing and the logo
        val cardWidth = maxWidth - DesignTokens.dimension5 - 48.dp
        // The link's tap handler is the CTA path. The tap on the whole card is wired separately
        // below as the info path, so the two report different VideoType values.
        val cardContent =
            CardContent(heading, paragraph, linkText, clickEvent, logoUrl, darkLogoUrl, description, data, contentDescription, cardWidth) {
                onCtaClick(trackingEnabled, ancillary, clickUrls, tracking, ctaLabel, position, onClick)
            }

        // With the flag on, withRenderTracking is applied, and with it off, withAdTag is applied.
        // Only the withAdTag path calls onAdShown.
        CollectionCard(
            data = CollectionCardData(
                content = cardContent,
                border = CollectionCardBorder.DEFAULT
            ),
            modifier = modifier
                .fillMaxWidth()
                .conditional(
                    trackingEnabled,
                    { withRenderTracking(ancillary, visibilityUrls, tracking, adTag, position) },
                    { withAdTag(adIndex, tracking, adTag, position, onAdShown) }
                ),
            cardOnClick = { onInfoClick(trackingEnabled, ancillary, clickUrls, tracking, ctaLabel, position, onClick) }
        )
    }
}

@Composable
private fun CardContent(
    heading: String,
    paragraph: String,
    linkText: String,
    clickEvent: ClickEvent?,
    logoUrl: String? = null,
    darkLogoUrl: String? = null,
    description: String? = null,
    data: DataResult?,
    contentDescription: String? = null,
    width: Dp,
    onCtaClick: () -> Unit = {},
) = CollectionCardContent(
    isHeightFixed = true
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Starts at the width the caller measured and shrinks by 48.dp plus dimension5 only when a
        // logo is actually drawn. For example, 300.dp becomes 252.dp minus dimension5.
        var updatedWidth = width
        // The logo follows the system theme, not whichever URL happens to be set. In light mode
        // with only darkLogoUrl present, no logo is drawn and the width stays unchanged.
        if(!isSystemInDarkTheme() && !logoUrl.isNullOrEmpty()) {
            LogoImage(Modifier.align(Alignment.Top), logoUrl)
            updatedWidth = width - 48.dp - DesignTokens.dimension5
        }
        else if(isSystemInDarkTheme() && !darkLogoUrl.isNullOrEmpty()) {
            LogoImage(Modifier.align(Alignment.Top), darkLogoUrl)
            updatedWidth = width - 48.dp - DesignTokens.dimension5
        }
        // Fills the row's height and takes the weighted remainder of the row beside the logo and
        // the ancillary content.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(updatedWidth)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeadingText(
                text = heading,
                HeadingType.Card
            )

            Spacer(modifier = Modifier.height(DesignTokens.dimension4))

            TextItem(text = TextModel(
                text = paragraph,
                ParagraphSize.P3
            ))

            // Without a click event the link and its top padding are left out entirely, so
            // onCtaClick can never fire from this card.
            if (clickEvent != null) {
                LinkItem(
                    text = LinkModel(
                        linkText,
                        false,
                        TextWeight.MEDIUM,
                        null,
                        null,
                        LinkModel.Action(
                            brandName = "",
                            clickEvent = clickEvent
                        ),
                        null
                    ),
                    onClick = onCtaClick,
                    modifier = Modifier.padding(top = DesignTokens.dimension6).semantics {
                        b0_2.g0(this, clickEvent.accessibility ?: "")
                    }
                )
            }
        }

        // Separates the text column from the ancillary content on its right.
        Spacer(modifier = Modifier.width(DesignTokens.dimension5))

        // The ancillary content and its scoop modifier are both centred vertically in the row,
        // unlike the logo, which is pinned to the top.
        AncillaryCardContent(
            data = data,
            description = description,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .semantics {
                b0_2.g0(this, contentDescription ?: "")
            },
            modifierScoop = Modifier.align(Alignment.CenterVertically)
        )
    }
}

/**
 * Draws the logo in a fixed dimension12 square with CONTAIN scaling. The trailing spacer belongs
 * to the logo, so the gap before the text appears only when a logo exists.
 */
@Composable
fun LogoImage(modifier: Modifier, logoUrl: String) {
    Image(
        query = QueryConfig.Builder(
            url = logoUrl
        ),
        contentScale = ContentScaleType.CONTAIN,
        modifier = modifier,
        style = ImageSize.Fixed(
            height = DesignTokens.dimension12,
            width = DesignTokens.dimension12,
            null
        ),
    )

    Spacer(modifier = Modifier.width(DesignTokens.dimension5))
}

/**
 * Handles a tap on the CTA link. The beacon is sent only when the consolidation flag is on, but
 * the analytics click is always recorded with VideoType.CTA. onClick runs last, after both
 * tracking calls.
 */
private fun onCtaClick(
    trackingEnabled: Boolean,
    ancillary: AdEventTracker,
    clickUrls: List<String>?,
    tracking: AnalyticsTracker,
    label: String?,
    position: Int,
    onClick: () -> Unit
) {
    if (trackingEnabled) {
        ancillary.trackEvent(AncillaryEvent.CLICK, clickUrls)
    }
    trackBrlClick(
        tracking,
        "Search Results",
        label,
        VideoType.CTA,
        position
    )
    onClick()
}

/**
 * With zero threshold and zero delay, the onInit callback sends the RENDER beacon to the
 * visibility URLs and records an impression. onAdShown is not called on this path.
 */
private fun Modifier.withRenderTracking(
    ancillary: AdEventTracker,
    visibilityUrls: List<String>?,
    tracking: AnalyticsTracker,
    label: String?,
    position: Int,
): Modifier = this.trackVisibility(threshold = 0f, delay = 0L, onInit = {
    ancillary.trackEvent(AncillaryEvent.RENDER, visibilityUrls)
    trackBrlImpression(
        tracking,
        "Search Results",
        label,
        position
    )
})

/**
 * Identifies the impression by its index, so adIndex 2 gives BRL-AD_2. When trackImpression
 * reports the card as shown, the impression is recorded first and the caller's onAdShown runs
 * after it.
 */
private fun Modifier.withAdTag(
    adIndex: Int,
    tracking: AnalyticsTracker,
    label: String?,
    position: Int,
    onAdShown: () -> Unit
): Modifier = this.trackImpression(
    onShown = {
        trackBrlImpression(
            tracking,
            "Search Results",
            label,
            position
        )
        onAdShown()
    },
    whatItIs = "BRL-AD_${adIndex}"
)

/**
 * Takes the same steps as onCtaClick for a tap on the card body, but tags the click VideoType.INFO
 * so the two kinds of tap can be told apart in analytics.
 */
private fun onInfoClick(
    trackingEnabled: Boolean,
    ancillary: AdEventTracker,
    clickUrls: List<String>?,
    tracking: AnalyticsTracker,
    label: String?,
    position: Int,
    onClick: () -> Unit
) {
    if (trackingEnabled) {
        ancillary.trackEvent(AncillaryEvent.CLICK, clickUrls)
    }
    trackBrlClick(
        tracking,
        "Search Results",
        label,
        VideoType.INFO,
        position
    )
    onClick()
}
