/*
 * Decides from experiment flags and from whether the data carries guide filters which travel guide
 * recommendation layout to show. It draws the older layout here with Compose: a heading, then one
 * card or a carousel of cards, then an optional bottom button or link. The card and the whole
 * container each report an impression once when they become visible, using sizes captured after
 * layout in remembered state. Each click sends analytics first and then passes a LinkAction and a
 * target to the given ActionHandler2. Experiments and tracking are read from
 * LocalExperimentProvider and LocalTrackingProvider.
 */
package destination.recommendation

import analytics.Tracking
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextAlign
import badges.BadgeAttributes
import badges.BadgeSize
import badges.BadgeTheme
import badgeviews.EGDSBadge
import buttons.ButtonAttributes
import buttons.ButtonType
import buttons.TextSize
import cards.Border
import cards.CardContent
import cards.CardProps
import carousels.VisibleItemStyle
import carouselviews.EGDSCarousel
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSCard
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.components.core.composables.ExpandoLink
import com.renvarix.egds.tokens.DesignTokens
import device.DeviceType
import device.deviceType
import experiments.ExperimentKey
import fragments.CardMedia
import fragments.ClientAnalytics
import graphql.ListingsHeaderArgs
import guides.ActionHandler2
import guides.InboxButtonModel
import guides.LinkAction
import guides.clickAnalytics
import guides.label
import guides.linkDescription
import guides.linkIcon
import guides.sendAnalytics
import guides.sendClickEvent
import guides.target
import guides.url
import images.AspectRatio
import images.CornerRadius
import images.ImageFit
import images.ImageRoundCorner
import images.ImageSize
import images.ImageSource
import links.ExpandoSize
import links.LinkType
import providers.LocalExperimentProvider
import providers.LocalTrackingProvider
import textlines.TextLines
import typography.HeadingStyle
import typography.TextType
import visibility.ComponentSize
import visibility.trackVisibility

/**
 * Picks the native filtered container only when guide filters are present and either the filters
 * experiment or the new-entry-point experiment is in variant 1. Every other case falls back to the
 * older entry point.
 */
@Composable
internal fun DestinationTravelGuideRecommendationContainer(
    modifier: Modifier = Modifier,
    data: TravelGuideRecommendationData,
    linkClickListener: ActionHandler2,
    inboxButtonModel: InboxButtonModel?,
    isCustomerSupportTravelGuide: Boolean,
) {
    // The filters experiment takes precedence: when it is in variant 1, the new-entry-point
    // experiment is never consulted.
    if (destinationGuidesFiltersIsVariant() && data.guideFilters != null) {
        NativeTripAncillaryContainer(modifier, data, linkClickListener, inboxButtonModel)
    } else if (destinationGuidesFiltersIsVariant() && data.guideFilters == null) {
        // Filters experiment is on but the data has no filters, so the older layout is shown even
        // if the new-entry-point experiment is also on.
        TravelGuideRecommendationOldEntryPointContainer(
            modifier = modifier,
            data = data,
            inboxButtonModel = inboxButtonModel,
            actionHandler = linkClickListener,
            isCustomerSupportTravelGuide = isCustomerSupportTravelGuide,
        )
    } else if (destinationGuidesIsVariant() && data.guideFilters != null) {
        // Reached only when the filters experiment is off, so here the new-entry-point experiment
        // alone decides, given that filters exist.
        NativeTripAncillaryContainer(modifier, data, linkClickListener, inboxButtonModel)
    } else {
        // Covers both experiments being off, including when filters are present, and the
        // new-entry-point variant without filters.
        TravelGuideRecommendationOldEntryPointContainer(
            modifier = modifier,
            data = data,
            inboxButtonModel = inboxButtonModel,
            actionHandler = linkClickListener,
            isCustomerSupportTravelGuide = isCustomerSupportTravelGuide,
        )
    }
}

@Composable
private fun TravelGuideBottomAction(
    modifier: Modifier = Modifier,
    tracking: Tracking,
    data: ListingsHeaderArgs.DataItem,
    actionHandler: ActionHandler2,
) {
    // Only variant 1 of this experiment gets the button; control or any other state gets the
    // expandable link.
    val isHcomHomepageVariant = LocalExperimentProvider.current
        .resolveExperimentAndLog(ExperimentKey.HCOMHomepageFnFNativeMASTER.id).isVariant1()

    if (isHcomHomepageVariant) {
        TravelGuideGalleryBottomButton(modifier, tracking, data, actionHandler)
    } else {
        TravelGuideGalleryBottomLink(modifier, tracking, data, actionHandler)
    }
}

@Composable
private fun TravelGuideGalleryBottomButton(
    modifier: Modifier = Modifier,
    tracking: Tracking,
    data: ListingsHeaderArgs.DataItem,
    actionHandler: ActionHandler2,
) {
    // Tablets get medium button text and every other device type gets small text.
    val size = if (deviceType() == DeviceType.TABLET) TextSize.MEDIUM else TextSize.SMALL
    val buttonDataItem = ButtonAttributes(ButtonType.Tertiary(size), text = data.label())
    EGDSButton(
        buttonDataItem,
        {
            // Same click path as the link variant: the click event is sent, then navigation runs.
            onGalleryBottomButtonClick(tracking, data, actionHandler)
        },
        modifier.testTag("TravelGuideGalleryBottomButton").semantics {
            // Adds the button role after the test tag, on top of whatever the caller's modifier
            // already holds.
            applyGalleryButtonSemantics()
        },
    )
}

/**
 * Sends the click analytics before asking the handler to open the link, so the event goes out even
 * if the navigation that follows leaves the screen.
 */
private fun onGalleryBottomButtonClick(
    tracking: Tracking,
    data: ListingsHeaderArgs.DataItem,
    actionHandler: ActionHandler2,
) {
    tracking.sendClickEvent(data.clickAnalytics())
    actionHandler.onLinkClicked(LinkAction.fromUrl(data.url()), data.target())
}

private fun SemanticsPropertyReceiver.applyGalleryButtonSemantics() {
    // Accessibility services announce the element as a button.
    role = Role.Button
}

@Composable
private fun TravelGuideGalleryBottomLink(
    modifier: Modifier = Modifier,
    tracking: Tracking,
    data: ListingsHeaderArgs.DataItem,
    actionHandler: ActionHandler2,
) {
    // The label, icon and description all come from the bottom link item, and the link is drawn at
    // medium size.
    val linkData = LinkType.Standalone(
        data.label(),
        ExpandoSize.MEDIUM,
        false,
        true,
        data.linkIcon(),
        data.linkDescription(),
    )
    // Shadows the parameter so the tag and semantics are appended to the caller's modifier instead
    // of replacing it.
    val modifier = modifier
        .testTag("TravelGuideGalleryBottomLink")
        .semantics { applyGalleryLinkSemantics() }
    ExpandoLink(
        linkData,
        modifier,
        {
            onGalleryBottomLinkClick(tracking, data, actionHandler)
        },
    )
}

private fun SemanticsPropertyReceiver.applyGalleryLinkSemantics() {
    // The standalone link is announced as a button, just like the button variant.
    role = Role.Button
}

private fun onGalleryBottomLinkClick(
    tracking: Tracking,
    data: ListingsHeaderArgs.DataItem,
    actionHandler: ActionHandler2,
) {
    // Same two steps, in the same order, as the button's click handler.
    tracking.sendClickEvent(data.clickAnalytics())
    actionHandler.onLinkClicked(LinkAction.fromUrl(data.url()), data.target())
}

// Groups the card for accessibility and orders it by its position in the list.
private fun SemanticsPropertyReceiver.applyCardSemantics(cardWidth: Float) {
    // Makes the card's children move together in screen reader traversal.
    isTraversalGroup = true
    // Within a group, lower traversal indexes are visited first. A single card passes 0f and the
    // carousel passes a running counter.
    traversalIndex = cardWidth
}

/**
 * Runs as the card's onVisible callback, not on a click. It reports the impression analytics
 * together with the inbox model.
 */
private fun onCardTrackingClick(
    tracking: Tracking,
    data: ClientAnalytics,
    inboxButtonModel: InboxButtonModel?,
) {
    tracking.sendAnalytics(data, inboxButtonModel)
}

@Composable
private fun TravelGuideRecommendationCard(
    data: ListingsHeaderArgs.TravelGuideItem,
    modifier: Modifier = Modifier,
    actionHandler: ActionHandler2,
    inboxButtonModel: InboxButtonModel?,
    cardWidth: Float,
) {
    val tracking = LocalTrackingProvider.current.tracking
    // Impression analytics come from the card, while the click path below uses the analytics
    // attached to the card's link.
    val trackingData = data.card.impression.analytics
    val link = data.card.link.cardLink

    // Both sizes start at 0, so the first composition hands trackVisibility a 0×0 size. Writing
    // the measured size after layout triggers recomposition with the real values.
    var cardWidthState by remember { mutableStateOf(0) }
    var cardHeightState by remember { mutableStateOf(0) }

    val cardProps = CardProps(
        CardContent(false, content = { TravelGuideRecommendationCardContainer(data) }),
        border = Border.DEFAULT,
    )

    EGDSCard(
        cardProps,
        modifier
            .onGloballyPositioned { layoutCoordinates ->
                cardHeightState = layoutCoordinates.size.height
                // Runs after every layout pass. Writing an unchanged value does not cause another
                // recomposition.
                cardWidthState = layoutCoordinates.size.width
            }
            .semantics { applyCardSemantics(cardWidth) }
            .trackVisibility(
                trackingData.referrerId,
                ComponentSize(cardHeightState, cardWidthState),
                trackOnce = true,
                onVisible = { onCardTrackingClick(tracking, trackingData, inboxButtonModel) },
            )
            .testTag("TravelGuideRecommendationCard"),
    ) {
        // Card tap: link analytics are sent first, then the URL and its target are passed to the
        // handler.
        tracking.sendAnalytics(link.analytics.clientAnalytics, inboxButtonModel)
        actionHandler.onLinkClicked(LinkAction.fromUrl(link.url), link.target.value)
    }
}

@Composable
private fun TravelGuideRecommendationCardContainer(data: ListingsHeaderArgs.TravelGuideItem) {
    Column {
        // A missing header returns from the whole function, because Column is inline. The column
        // then stays empty, and the image is skipped as well.
        val headerText = data.card.header?.text ?: return
        // A missing supertitle or subtitle becomes empty text instead of hiding its row.
        val superTitle = headerText.superTitle ?: ""
        val badge = data.badge()
        val title = headerText.title
        val subTitle = headerText.subTitle ?: ""

        Spacer(modifier = Modifier.height(DesignTokens.spacingLarge))
        EGDSHeading(
            superTitle,
            HeadingStyle.Small,
            Modifier
                .padding(start = DesignTokens.spacingLarge, end = DesignTokens.spacingLarge)
                .clearAndSetSemantics {
                    // Screen readers hear supertitle and title as one heading. For example,
                    // supertitle "Guide" and title "Rome" give "Guide, Rome", and a missing
                    // supertitle gives ", Rome".
                    contentDescription = "$superTitle, $title"
                    heading()
                    testTag = "TravelGuideRecommendationCardHeadingSuperTitle"
                },
            isHeading = true,
            maxLines = TextLines.ONE,
        )
        Spacer(modifier = Modifier.height(DesignTokens.spacingMedium))
        Row {
            EGDSHeading(
                title,
                HeadingStyle.Medium,
                Modifier
                    .padding(start = DesignTokens.spacingLarge, end = DesignTokens.spacingLarge)
                    .clearAndSetSemantics {
                        // The title's own semantics are cleared so it is not read twice. It is
                        // spoken through the supertitle's description above.
                        testTag = "TravelGuideRecommendationCardHeadingTitle"
                    },
                isHeading = true,
                maxLines = TextLines.ONE,
            )
            // The badge is shown beside the title only when the item provides one.
            if (badge != null) {
                EGDSBadge(
                    BadgeAttributes.Standard(BadgeTheme.Positive, BadgeSize.LARGE),
                    text = badge.text,
                )
            }
        }
        Spacer(modifier = Modifier.height(DesignTokens.spacingSmall))
        EGDSText(
            subTitle,
            TextType.Body(),
            Modifier
                .fillMaxWidth()
                .padding(start = DesignTokens.spacingLarge, end = DesignTokens.spacingLarge)
                .testTag("TravelGuideRecommendationCardHeadingSubTitle"),
            TextAlign.Start,
            1,
        )
        Spacer(modifier = Modifier.height(DesignTokens.spacingLarge))
        // The image sits at the bottom, and TravelGuideRecommendationCardImage draws nothing when
        // there is no usable asset.
        TravelGuideRecommendationCardImage(data.card.media.content)
    }
}

@Composable
private fun TravelGuideRecommendationCardImage(media: CardMedia) {
    // Falls back to the first gallery image when no main image is set.
    val image = media.image?.asset
        ?: media.gallery?.items?.firstOrNull()?.image?.asset
        ?: return

    // The remote image fills the width at 16:9, cropped to cover, with standard rounded corners.
    EGDSImage(
        ImageSource.Remote(image.url),
        Modifier.testTag("TravelGuideRecommendationCardImage"),
        image.description,
        ImageSize.FillWidth(),
        AspectRatio.RATIO16x9,
        ImageRoundCorner(CornerRadius.STANDARD),
        ImageFit.COVER,
        0,
    )
}

@Composable
private fun TravelGuideRecommendationCarousel(
    data: List<ListingsHeaderArgs.TravelGuideItem>,
    actionHandler: ActionHandler2,
    inboxButtonModel: InboxButtonModel?,
) {
    // A plain local that is reset to 0f on every recomposition of the carousel. Each card gets the
    // value current when the carousel calls its item lambda.
    var carouselPageWidth: Float = 0f
    EGDSCarousel(
        data.size,
        Modifier.testTag("TravelGuideRecommendationCarousel"),
        visibleItemStyle = VisibleItemStyle(1, 2, 4),
    ) { index ->
        TravelGuideRecommendationCard(
            data = data[index],
            actionHandler = actionHandler,
            inboxButtonModel = inboxButtonModel,
            cardWidth = carouselPageWidth,
        )
        // Incremented after the card is composed, so the first card composed gets 0f, the next 1f,
        // and so on.
        carouselPageWidth++
    }
}

@Composable
private fun TravelGuideRecommendationHeading(
    modifier: Modifier = Modifier,
    text: String,
) {
    val experiment = LocalExperimentProvider.current
        .resolveExperimentAndLog(ExperimentKey.HCOMHomepageFnFNativeMASTER.id)

    // Variant 1 uses the large style and leaves isHeading at its default. Otherwise the medium
    // style is used with isHeading set to true.
    if (experiment.isVariant1()) {
        EGDSHeading(text, HeadingStyle.Large, modifier.testTag("TravelGuideRecommendationHeadingTitleHcom"))
    } else {
        EGDSHeading(
            text,
            HeadingStyle.Medium,
            modifier.testTag("TravelGuideRecommendationHeadingTitle"),
            isHeading = true,
        )
    }
}

@Composable
private fun TravelGuideRecommendationOldEntryPointContainer(
    modifier: Modifier = Modifier,
    data: TravelGuideRecommendationData,
    inboxButtonModel: InboxButtonModel?,
    actionHandler: ActionHandler2,
    isCustomerSupportTravelGuide: Boolean,
) {
    // Shared by the container's impression and by the bottom action's click events.
    val tracking = LocalTrackingProvider.current.tracking

    val trackingData = data.impressionAnalytics

    // Same measure-then-recompose scheme as the card, here for the whole container's visibility
    // tracking.
    var cardWidthState by remember { mutableStateOf(0) }
    var cardHeightState by remember { mutableStateOf(0) }

    // Starts from a fresh Modifier. The caller's modifier goes to the heading, the single card and
    // the bottom action instead.
    Column(
        modifier = Modifier
            .onGloballyPositioned { layoutCoordinates ->
                cardHeightState = layoutCoordinates.size.height
                cardWidthState = layoutCoordinates.size.width
            }
            .trackVisibility(
                trackingData?.referrerId ?: "",
                ComponentSize(cardHeightState, cardWidthState),
                trackOnce = true,
                onVisible = {
                    if (trackingData != null) {
                        // The impression is sent only when the data carries impression analytics.
                        // Without them, becoming visible reports nothing.
                        tracking.sendAnalytics(trackingData, inboxButtonModel)
                    }
                },
            )
            .fillMaxWidth()
            .testTag("DestinationTravelGuideRecommendationContainer"),
    ) {
        TravelGuideRecommendationHeading(modifier, data.heading)
        Spacer(modifier = Modifier.height(DesignTokens.spacingLarge))
        // Exactly one recommendation shows a plain card at traversal index 0f. Any other count,
        // including zero, goes to the carousel.
        if (data.recommendations.size == 1) {
            TravelGuideRecommendationCard(
                data.recommendations.first(),
                modifier,
                actionHandler,
                inboxButtonModel,
                0f,
            )
        } else {
            TravelGuideRecommendationCarousel(data.recommendations, actionHandler, inboxButtonModel = inboxButtonModel)
        }

        // The bottom action needs the caller's flag plus at least one gallery experiment in
        // variant 1, and then a non-null bottom link.
        if (shouldShowBottomLink(isCustomerSupportTravelGuide)) {
            data.bottomLink?.let {
                Spacer(modifier = Modifier.height(DesignTokens.spacingLarge))

                TravelGuideBottomAction(modifier, tracking, it, actionHandler)
            }
        }
    }
}

@Composable
private fun destinationGuidesFiltersIsVariant(): Boolean {
    // True when either of the two filter experiments is in variant 1. The second is resolved only
    // if the first is not.
    val resolver = LocalExperimentProvider.current
    return resolver.resolveExperimentAndLogCompose(ExperimentKey.DestinationGuidesFilters.id).isVariant1() ||
        resolver.resolveExperimentAndLogCompose(ExperimentKey.DestinationGuidesFiltersHCOMVRBO.id).isVariant1()
}

@Composable
private fun destinationGuidesIsVariant(): Boolean {
    // True only for variant 1 of the new-entry-point experiment.
    return LocalExperimentProvider.current
        .resolveExperimentAndLogCompose(ExperimentKey.DestinationGuidanceNewEntryPoint.id).isVariant1()
}

/**
 * The || chain stops at the first experiment in variant 1, and the flag is checked last. So at
 * least one experiment is resolved and logged even when enableBottomLink is false.
 */
@Composable
private fun shouldShowBottomLink(enableBottomLink: Boolean): Boolean = (shouldShowTravelGuideGallery() || shouldShowHcomTravelGuideGallery() || shouldShowVrboTravelGuideGallery()) && enableBottomLink

@Composable
private fun shouldShowHcomTravelGuideGallery(): Boolean {
    // Resolves and logs this gallery experiment, and is true only for variant 1.
    val testing = LocalExperimentProvider.current.resolveExperimentAndLog(ExperimentKey.HcomNativeGuidesGallery.id)
    return testing.isVariant1()
}

@Composable
private fun shouldShowTravelGuideGallery(): Boolean {
    // Resolved and logged first in shouldShowBottomLink's chain, so it is consulted on every call.
    val nativeGuidesGallery = LocalExperimentProvider.current.resolveExperimentAndLog(ExperimentKey.NativeGuidesGallery.id)
    return nativeGuidesGallery.isVariant1()
}

@Composable
private fun shouldShowVrboTravelGuideGallery(): Boolean {
    // Reached only when neither of the other two gallery experiments is in variant 1.
    val testing = LocalExperimentProvider.current.resolveExperimentAndLog(ExperimentKey.VrboTravelGuides.id)
    return testing.isVariant1()
}
