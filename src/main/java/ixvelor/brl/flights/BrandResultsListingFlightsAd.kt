/*
 * Renders a sponsored flight ad as a bordered card with a brand logo, header, ad label, title,
 * body and an optional call-to-action button, and wires up its view, render, impression and click
 * tracking. BrandResultsListingFlightsAd pulls the link action and the click analytics URLs out of
 * the data, reads a feature flag from the view model, and passes both down to CardContent.
 * CardContent's Column carries the visibility modifiers built by buildContentModifier. Clicks on
 * the card and on the button both go through handleCardClick. The flag decides whether tracking
 * goes through the view model, or through onAction callbacks plus a saved once-only impression
 * state.
 */
package ixvelor.brl.flights

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import app.ads.visibility.adVisibleOnScreen
import app.ads.visibility.conditional
import app.ads.visibility.trackOnScreen
import app.content.HeaderAction
import app.content.TextModel2
import app.providers.trackingProvider
import brlmodels.BrandResultsListingFlightsData
import brlmodels.LabelIcon
import brlmodels.StackedIcon
import brlmodels.SubtitleText
import cardmodels.Border
import cardmodels.CardProps
import cardmodels.ContentModel
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EgdsTextComponent
import com.renvarix.egds.tokens.DesignTokens
import egdsfragments.ClickEvent
import egdsfragments.QueryDefaults
import app.content.Tokens
import experiments.ExperimentKey
import images.BrandLogo
import images.brandLogoUrl
import labels.AdLabel
import navigation.LinkTarget
import navigation.LinkUri
import sponsoredactions.ActionEvent
import sponsoredactions.InteractionEvent
import sponsoredanalytics.ClickEventType
import ixvelor.marquee.video.trackClick
import ixvelor.marquee.video.trackImpression
import sponsoredui.SponsoredButton
import sponsoredui.Text
import sponsoredviewmodel.IxveLorVM
import textoptions.TextLines
import tracking.Tracking
import typography.EgdsTextStyle

@Composable
fun BrandResultsListingFlightsAd(
    brlFlightsData: BrandResultsListingFlightsData,
    modifier: Modifier = Modifier,
    interaction: (InteractionEvent) -> Unit = {},
    onAction: (ActionEvent) -> Unit = {},
) {
    // Any link in this chain may be null; clicks are still tracked, but dispatchUiLinkAction then
    // emits no Link interaction.
    val uiLinkAction: ClickEvent.UiLinkAction? =
        brlFlightsData.cta?.button?.fragment?.action?.fragment?.uiLinkAction
    // These analytics carry the click-tracking URLs that are fired on both card and button clicks.
    val clientSideAnalyticsUrl = brlFlightsData.cardAction.action.analytics

    val tracking = trackingProvider.current.tracking
    // rememberSaveable keeps the flag across recomposition and saved-state restore, so render URLs
    // and the impression fire once per saved instance rather than every time the card reappears.
    val hasTrackedImpressionOnce = rememberSaveable { mutableStateOf(false) }
    val ixveLorVM = IxveLorVM.rememberInstance()
    val isConsolidationEnabled =
        ixveLorVM.isFeatureEnabled(ExperimentKey.IxveLorBRLAdsTrackingConsolidation.id)

    // Runs only on the non-consolidated path through trackOnScreen. The first call sends each
    // render URL to onAction and then tracks the impression, and later calls do nothing; when
    // renderUrls is null, only the impression is tracked.
    val handleImpressionOnce: () -> Unit = {
        if (!hasTrackedImpressionOnce.value) {
            brlFlightsData.adTracking?.fragment?.renderUrls?.forEach { onAction(ActionEvent.Url(it)) }
            trackImpression(tracking, "Flight Search Results", brlFlightsData.impressionAnalytics)
        }
        hasTrackedImpressionOnce.value = true
    }

    val content = CardContent(
        brlFlightsData = brlFlightsData,
        header = brlFlightsData.header,
        title = brlFlightsData.title,
        body = brlFlightsData.body,
        logo = brlFlightsData.logo?.fragment,
        button = brlFlightsData.cta?.button?.fragment,
        label = brlFlightsData.adLabel.fragment,
        labelIcon = brlFlightsData.labelIcon?.icon,
        clientSideAnalyticsUrl = clientSideAnalyticsUrl,
        uiLinkAction = uiLinkAction,
        tracking = tracking,
        ixveLorVM = ixveLorVM,
        isConsolidationEnabled = isConsolidationEnabled,
        interaction = interaction,
        onAction = onAction,
        onImpression = handleImpressionOnce,
    )

    // A card click reports the card-level clickAnalytics, while the button reports the cta's own
    // clickAnalytics.
    CollectionCard(
        cardProps = CardProps(
            content = content,
            border = Border.DEFAULT,
        ),
        modifier = modifier.fillMaxWidth().testTag("BRLFlights"),
        onCardClick = {
            handleCardClick(
                isConsolidationEnabled, ixveLorVM, clientSideAnalyticsUrl, uiLinkAction,
                interaction, onAction, tracking, brlFlightsData.clickAnalytics
            )
        },
    )
}

/**
 * brlFlightsData is passed alongside the extracted fields because the tracking modifier and the
 * button's click analytics still read from it directly.
 */
@Composable
fun CardContent(
    brlFlightsData: BrandResultsListingFlightsData,
    header: String,
    title: String,
    body: String,
    logo: StackedIcon?,
    button: HeaderAction?,
    label: SubtitleText,
    labelIcon: LabelIcon?,
    clientSideAnalyticsUrl: QueryDefaults,
    uiLinkAction: ClickEvent.UiLinkAction?,
    tracking: Tracking,
    ixveLorVM: IxveLorVM,
    isConsolidationEnabled: Boolean,
    interaction: (InteractionEvent) -> Unit = {},
    onAction: (ActionEvent) -> Unit = {},
    onImpression: () -> Unit = {},
): ContentModel = ContentModel(
    true,
    content = {
        Column(
            modifier = buildContentModifier(
                brlFlightsData, isConsolidationEnabled, ixveLorVM, tracking, onAction, onImpression
            )
        ) {
            HeaderContent(header = header, logo = logo, label = label, labelIcon = labelIcon)
            EgdsTextComponent(title, EgdsTextStyle.Title)
            Spacer(modifier = Modifier.height(DesignTokens.spacingMedium))
            Text(versionOne = true, textModel = TextModel2(text = body, textElement = Tokens.P1))
            // The button appears only when the cta carries a button fragment. clearAndSetSemantics
            // drops the button's inner semantics, so assistive tools read only
            // button.accessibility.
            if (button != null) {
                SponsoredButton(
                    button,
                    {
                        handleCardClick(
                            isConsolidationEnabled, ixveLorVM, clientSideAnalyticsUrl, uiLinkAction,
                            interaction, onAction, tracking, brlFlightsData.cta?.clickAnalytics
                        )
                    },
                    Modifier
                        .padding(top = DesignTokens.spacingSmall)
                        .focusable()
                        .clearAndSetSemantics { contentDescription = button.accessibility },
                )
            }
        }
    },
)

@Composable
fun HeaderContent(header: String, logo: StackedIcon?, label: SubtitleText, labelIcon: LabelIcon?) {
    // The row is a traversal group, so the traversalIndex values on its children order
    // accessibility focus within the row, and the logo's 1 comes before the header's 2.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics { isTraversalGroup = true }
            .padding(bottom = DesignTokens.spacingMedium),
    ) {
        BrandLogo(
            brandLogoUrl(logo),
            Alignment.Center,
            header,
            Modifier.focusable().semantics { traversalIndex = 1f },
            48,
            clip = true,
        )
        Spacer(modifier = Modifier.width(DesignTokens.spacingSmall))
        // weight(1f) lets the header take whatever width is left between the logo and the label,
        // wrapping to at most two lines.
        EgdsTextComponent(
            header,
            EgdsTextStyle.Header,
            Modifier
                .height(IntrinsicSize.Min)
                .weight(1f)
                .align(Alignment.CenterVertically)
                .semantics { traversalIndex = 2f },
            isHeading = true,
            maxLines = TextLines.TWO,
        )
        Spacer(modifier = Modifier.width(DesignTokens.spacingSmall))
        // Both modifiers passed to AdLabel get the same description, taken from
        // label.accessibility.
        AdLabel(
            labelIcon,
            label.text,
            Modifier.semantics { contentDescription = label.accessibility ?: "" },
            Modifier.semantics { contentDescription = label.accessibility ?: "" },
        )
    }
}

@Composable
fun buildContentModifier(
    brlFlightsData: BrandResultsListingFlightsData,
    isConsolidationEnabled: Boolean,
    ixveLorVM: IxveLorVM,
    tracking: Tracking,
    onAction: (ActionEvent) -> Unit,
    onImpression: () -> Unit,
): Modifier {
    val viewUrl = brlFlightsData.adTracking?.fragment?.viewUrl
    // View tracking is attached only when viewUrl is non-blank; otherwise the plain Modifier is
    // used and no view event is sent.
    val displayModifier = if (!viewUrl.isNullOrBlank()) {
        if (isConsolidationEnabled) {
            // On the consolidated path, the view model records a VIEW event for the URL whenever
            // the visibility callback fires.
            Modifier.adVisibleOnScreen { ixveLorVM.trackUrl(ClickEventType.VIEW, viewUrl) }
        } else {
            // The set is kept across recomposition and state restore, so any URLs the modifier
            // records in it persist with the card.
            val trackedUrls = rememberSaveable { mutableSetOf<String>() }
            Modifier.adVisibleOnScreen(viewUrl, trackedUrls) { onAction(ActionEvent.Url(viewUrl)) }
        }
    } else {
        Modifier
    }
    // With consolidation the render event goes through the view model; otherwise the one-time impression handler runs.
    return displayModifier
        .testTag("SolriLioFlightAd")
        .conditional(
            isConsolidationEnabled,
            {
                // A zero threshold and zero duration make this fire as soon as any part of the ad
                // is visible. Unlike handleImpressionOnce, it has no saved once-only guard around
                // the render URLs and the impression.
                adVisibleOnScreen(visibilityThreshold = 0f, minVisibleDuration = 0L) {
                    ixveLorVM.trackUrls(ClickEventType.RENDER, brlFlightsData.adTracking?.fragment?.renderUrls)
                    trackImpression(tracking, "Flight Search Results", brlFlightsData.impressionAnalytics)
                }
            },
            { trackOnScreen("SolriLioFlightAd", false) { onImpression() } },
        )
}

/**
 * Emits the navigation interaction when a URI is present. It sends the analytics URLs through
 * onAction only when consolidation is off, because with the flag on handleCardClick has already
 * tracked them through the view model.
 */
fun dispatchUiLinkAction(
    clientSideAnalyticsUrl: QueryDefaults,
    uiLinkAction: ClickEvent.UiLinkAction?,
    interaction: (InteractionEvent) -> Unit,
    onAction: (ActionEvent) -> Unit,
    isConsolidationEnabled: Boolean
) {
    uiLinkAction?.resource?.uri?.value?.let { interaction(InteractionEvent.Link(LinkTarget.from(LinkUri(it)))) }
    if (!isConsolidationEnabled) clientSideAnalyticsUrl.urls?.forEach { onAction(ActionEvent.Url(it)) }
}

fun handleCardClick(
    isConsolidationEnabled: Boolean,
    ixveLorVM: IxveLorVM,
    clientSideAnalyticsUrl: QueryDefaults,
    uiLinkAction: ClickEvent.UiLinkAction?,
    interaction: (InteractionEvent) -> Unit,
    onAction: (ActionEvent) -> Unit,
    tracking: Tracking,
    analyticsPayload: String?,
) {
    // Worked case with urls [a, b]: with the flag on, the view model tracks CLICK for a and b, the
    // Link interaction follows, and onAction gets nothing. With the flag off, the Link interaction
    // fires first, then onAction(a) and onAction(b).
    if (isConsolidationEnabled) {
        ixveLorVM.trackUrls(ClickEventType.CLICK, clientSideAnalyticsUrl.urls)
    }
    dispatchUiLinkAction(clientSideAnalyticsUrl, uiLinkAction, interaction, onAction, isConsolidationEnabled)
    // Runs on both flag paths; analyticsPayload may be null when the cta has no clickAnalytics.
    trackClick(tracking, "Flight Search Results", analyticsPayload)
}
