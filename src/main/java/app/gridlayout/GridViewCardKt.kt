/*
 * Builds a Compose card for one property unit from a PropertyUnitViewModel: a room image with an
 * optional badge on top, then a body of header details, pricing, suitability messaging and a
 * call-to-action. GridViewCard reads tracking from LocalTracking and uses spacingLarge as the
 * horizontal padding, passing both through content, body, header and pricing helpers that compose
 * in a fixed vertical order. Callbacks are rewired along the way. The image and the footer details
 * button run showDetailsOptions, the suitability link runs onPriceSummaryClick, summary Show
 * actions run onContentPadding, and Close actions log the price disclaimer. Analytics fire from
 * clicks and from impression modifiers keyed by unit and rate ids.
 */
package app.gridlayout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.Divider
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.ImageContent
import com.renvarix.egds.components.core.composables.Link
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics

import lodging.pdp.unitcategorization.LoyaltyBadge
import lodging.pdp.unitcategorization.PeldaDorAction
import lodging.pdp.unitcategorization.PropertyUnitCallToAction
import lodging.pdp.unitcategorization.PropertyUnitHeader
import lodging.pdp.unitcategorization.PropertyUnitViewModel
import lodging.pdp.unitcategorization.RatePlanMessages
import lodging.pdp.unitcategorization.RoomFeatures
import lodging.pdp.unitcategorization.Scarcity
import lodging.pdp.unitcategorization.trackPriceDisclaimerView
import lodging.pdp.unitcategorization.trackTnlFields

import app.providers.LocalTracking
import app.tracking.Tracking

import fragments.HeadingData
import fragments.PriceSummaryModel
import fragments.PropertyUnitDetails

import uimodels.TextModel

import analytics.trackClientSideAnalytics
import eventdata.toTrackingPayload
import events.SelectPlanEvent
import app.content.EventType2

import badges.BadgeSize
import badges.BadgeStyle
import badges.BadgeTheme
import buttons.ButtonConfig
import buttons.ButtonType
import buttons.ButtonWidth
import buttons.TextSize
import features.FeatureListStyle
import images.AspectRatio
import images.ImageCorners
import images.ImageScale
import images.ImageSource
import labels.ImageLabel
import levels.ModuleLevel
import links.ExpandoSize
import links.LinkAttributes
import modifiers.conditional
import modifiers.trackImpression
import pricedetails.PriceSummaryHelper
import pricelist.PriceSummaryList
import pricesummary.ComposeFlags
import pricesummary.PriceAlignment
import pricesummary.PriceSummary
import pricesummary.PriceSummaryAction
import pricesummary.PriceSummaryConfig
import pricesummary.PriceSummarySource
import reviews.RoomScore
import sheets.PriceSummaryPopup
import sheets.PriceSummaryState
import tnl.TnlFieldHelper
import typography.HeadingType
import typography.TypographyStyle

/**
 * Renders a single property unit as a card.
 */
@Composable
fun GridViewCard(
    viewModel: PropertyUnitViewModel,
    showDetailsOptions: () -> Unit,
    modifier: Modifier = Modifier,
    onPriceSummaryClick: () -> Unit = { noOpUnit() },
    onRoomRateItemClick: (PeldaDorAction) -> Unit = { action -> noOpItemClick(action) },
    onContentPadding: (ModuleLevel, Int) -> Unit = { moduleLevel, padding -> noOpContentPadding(moduleLevel, padding) }
) {
    // Tracking is read once here and handed down, though gridViewCardPricing reads LocalTracking
    // again on its own.
    val tracking = LocalTracking.current.tracking
    // spacingLarge becomes the horizontalPadding used by every section, so changing it shifts all
    // inner content except the full-width image and divider.
    val space = DesignTokens.spacingLarge
    // The card-level content description comes from the header accessibility text, which pairs
    // with gridViewCardHeaderSection clearing the header's own semantics so the text is not
    // announced twice.
    CollectionCard(
        isResponsive = false,
        modifier = modifier
            .testTag("grid_view_card")
            .semantics { applyViewModelContentDescription(viewModel, this) }
    ) {
        // Argument order must match gridViewCardContent's positional parameters; space lands in
        // horizontalPadding.
        gridViewCardContent(viewModel, tracking, showDetailsOptions, onPriceSummaryClick, onRoomRateItemClick, onContentPadding, space)
    }
}

/**
 * Sends the footer button's analytics rewritten by toUnitGalleryAnalytics, so an image tap logs
 * under the gallery-suffixed referrer rather than the button's own.
 */
private fun trackFooterButtonClick(tracking: Tracking, footerButton: TextModel?) {
    tracking.trackClientSideAnalytics(toUnitGalleryAnalytics(footerButton))
}

/**
 * Default for onPriceSummaryClick, so a card without that callback does nothing when its
 * suitability link is tapped.
 */
private fun noOpUnit() {}

/**
 * Fires a named dialog event, then a view event with ids parsed by toIntOrNull: "123" gives 123,
 * while a non-numeric or missing id gives null.
 */
private fun trackPriceDisclaimer(tracking: Tracking, viewModel: PropertyUnitViewModel) {
    tracking.trackEvent(".RoomsAndRates.PriceDisclaimerDialog", "Price Disclaimer Dialog")
    tracking.trackPriceDisclaimerView(
        viewModel.roomInfo?.id?.toIntOrNull(),
        viewModel.selectedRatePlan?.pricing?.roomRateDetailId?.toIntOrNull()
    )
}

/**
 * Default for onRoomRateItemClick, so call-to-action taps are ignored unless a handler is
 * supplied.
 */
private fun noOpItemClick(item: PeldaDorAction) { }

/**
 * Default for onContentPadding, so summary Show actions are dropped unless a handler is supplied.
 */
private fun noOpContentPadding(moduleLevel: ModuleLevel, padding: Int) { }

/**
 * Always assigns a description. When the header, its content or its accessibility text is null,
 * the card gets an empty string.
 */
private fun applyViewModelContentDescription(viewModel: PropertyUnitViewModel, semantics: SemanticsPropertyReceiver) {
    var contentDescription = ""
    viewModel.unit.header?.content?.accessibility?.let {
        contentDescription = it
    }
    semantics.contentDescription = contentDescription
}

/**
 * Runs on the details button click and sends the button's analytics unchanged, unlike
 * trackFooterButtonClick, which adds the gallery suffix.
 */
private fun trackFooterButtonImpression(tracking: Tracking, footerButton: TextModel?) {
    val analytics = footerButton?.action?.analytics
    tracking.trackClientSideAnalytics(analytics)
}

/**
 * Shows the suitability block above the call-to-action. The two click callbacks cross here:
 * onFooterClick drives the suitability link, and onPriceSummaryClick drives the details button.
 */
@Composable
private fun gridViewCardFooterSection(
    viewModel: PropertyUnitViewModel,
    heading: HeadingData?,
    tracking: Tracking,
    onPriceSummaryClick: () -> Unit,
    onFooterClick: () -> Unit,
    onRoomRateItemClick: (PeldaDorAction) -> Unit,
    horizontalPadding: Dp
) {
    val tnlFields = viewModel.unit.tnlFields
    // This TNL value is passed as scarcityText. Its presence alone decides whether the divider and
    // suitability link appear.
    val suitabilityText = TnlFieldHelper.findValue(tnlFields, "SUITABILITY_V2_ERROR_BUTTON")
    // The heading's suitabilityMessage, not the TNL value, is what Scarcity displays.
    gridViewCardSuitabilitySection(
        scarcityText = suitabilityText,
        suitabilityText = heading?.details?.suitabilityMessage,
        config = viewModel.unit.scarcity,
        onSuitabilityClick = onFooterClick,
        horizontalPadding = horizontalPadding
    )
    gridViewCardCallToActionSection(
        viewModel = viewModel,
        tracking = tracking,
        onFooterClick = onPriceSummaryClick,
        onRoomRateClick = onRoomRateItemClick,
        horizontalPadding = horizontalPadding
    )
}

/**
 * Stacks the image above the body in a full-width column.
 */
@Composable
private fun gridViewCardContent(
    viewModel: PropertyUnitViewModel,
    tracking: Tracking,
    showDetailsOptions: () -> Unit,
    onPriceSummaryClick: () -> Unit,
    onRoomRateItemClick: (PeldaDorAction) -> Unit,
    onContentPadding: (ModuleLevel, Int) -> Unit,
    horizontalPadding: Dp
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // An image tap logs gallery analytics before opening details. The merged traversal group
        // keeps the image and badge together for accessibility.
        gridViewCardRoomImage(
            viewModel = viewModel,
            onClick = {
                trackFooterButtonClick(tracking, viewModel.unit.footer?.button)
                showDetailsOptions()
            },
            modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) { markSemanticsContainer(this) }
        )
        // showDetailsOptions is passed as the body's onPriceSummaryClick and the caller's
        // onPriceSummaryClick as onFooterClick, so the names no longer match their origin below
        // this point.
        gridViewCardBody(
            viewModel = viewModel,
            tracking = tracking,
            onPriceSummaryClick = showDetailsOptions,
            onFooterClick = onPriceSummaryClick,
            onRoomRateItemClick = onRoomRateItemClick,
            onContentPadding = onContentPadding,
            horizontalPadding = horizontalPadding
        )
    }
}

/**
 * Marks a traversal group so screen readers finish this subtree before moving on.
 */
private fun markSemanticsContainer(semantics: SemanticsPropertyReceiver) {
    semantics.isTraversalGroup = true
}

@Composable
private fun gridViewCardHeaderSection(
    viewModel: PropertyUnitViewModel,
    tracking: Tracking,
    horizontalPadding: Dp
) {
    val content = viewModel.unit.header?.content
    val headerModifier = Modifier
        .padding(start = horizontalPadding, end = horizontalPadding, bottom = DesignTokens.spacingSmall)
        .testTag("grid_view_card_property_offers_header")
    // clearAndSetSemantics with an empty block hides the header from accessibility; the card-level
    // description set in GridViewCard covers it.
    PropertyUnitHeader(content, HeadingType.Section, headerModifier.clearAndSetSemantics { })
    // Each header row gets the same side padding, with bottom spacing that grows from small to
    // medium to large to separate the sections.
    RoomScore(
        viewModel.roomScore,
        Modifier
            .padding(start = horizontalPadding, end = horizontalPadding, bottom = DesignTokens.spacingMedium)
            .testTag("grid_view_card_room_score")
    )
    RoomFeatures(
        viewModel.unit.features,
        DesignTokens.spacingSmall,
        FeatureListStyle.Default,
        Modifier
            .testTag("grid_view_card_room_features")
            .padding(start = horizontalPadding, end = horizontalPadding, bottom = DesignTokens.spacingMedium)
    )
    val messageSpacing = DesignTokens.spacingSmall
    RatePlanMessages(
        viewModel,
        tracking,
        Modifier
            .testTag("grid_view_card_rate_plan_messages")
            .padding(start = horizontalPadding, end = horizontalPadding, bottom = DesignTokens.spacingLarge)
            .semantics(mergeDescendants = true) { markSemanticsRole(this) },
        messageSpacing,
        true
    )
}

/**
 * Routes price summary actions: Show reports module level and padding, Close runs onFooterClick,
 * and Details opens a sheet. Any other action is ignored.
 */
private fun handlePriceSummaryAction(
    onPriceSummaryClick: (ModuleLevel, Int) -> Unit,
    onFooterClick: () -> Unit,
    priceSummarySource: PriceSummarySource?,
    popup: PriceSummaryState,
    action: PriceSummaryAction
) {
    when (action) {
        is PriceSummaryAction.Show -> onPriceSummaryClick(action.moduleLevel, action.padding)
        is PriceSummaryAction.Close -> onFooterClick()
        is PriceSummaryAction.Details -> {
            // Details silently does nothing if the source, its priceDetails or the built item list
            // is null.
            val section = priceSummarySource ?: return
            // The action key selects which breakdown PriceSummaryHelper builds from the source's
            // priceDetails and context.
            val listing = PriceSummaryHelper.buildItems(section.priceDetails ?: return, action.key, section.context) ?: return
            popup.show(
                PriceSummaryPopup(
                    onDismiss = { dismissPriceSummary(popup) },
                    content = {
                        PriceSummaryList(items = listing) { dismissPriceSummary(popup) }
                    }
                )
            )
        }
        else -> {}
    }
}

/**
 * Used by both the sheet's onDismiss and the list's close callback, so either path closes the same
 * popup state.
 */
private fun dismissPriceSummary(popup: PriceSummaryState) {
    popup.dismiss()
}

@Composable
private fun gridViewCardPricing(
    viewModel: PropertyUnitViewModel,
    onPriceSummaryClick: () -> Unit,
    onFooterClick: () -> Unit,
    onRoomRateItemClick: (PeldaDorAction) -> Unit,
    horizontalPadding: Dp,
    onContentPadding: (ModuleLevel, Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // All pricing comes from the selected rate plan. Without one, the badge, summary and points
    // are empty or skipped, while the footer still renders.
    val unitQuery = viewModel.selectedRatePlan
    val priceSummary = unitQuery?.pricing
    // Only the first price detail's summary is used. An empty or missing list gives null, which
    // hides the summary section and points.
    val heading = priceSummary?.priceDetails?.getOrNull(0)?.summary
    val tracking = LocalTracking.current.tracking
    val price = priceSummary?.analytics?.event
    // Pricing impressions attach only when a SelectPlanEvent exists, but the suitability
    // impression is always attached. Missing ids become empty strings in the impression keys.
    val summaryModifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding).withSuitabilityAnalytics(
        analytics = price,
        roomRateDetailId = priceSummary?.roomRateDetailId.orEmpty(),
        unitId = viewModel.unit.unitId.orEmpty(),
        tnlFields = viewModel.unit.tnlFields,
        tracking = tracking
    )
    // Right-aligns the badge, summary and points against the card's end edge.
    Column(modifier = modifier, horizontalAlignment = Alignment.End) {
        gridViewCardPriceBadge(
            priceSummaryModel = priceSummary,
            modifier = Modifier.padding(horizontal = horizontalPadding).align(Alignment.End)
        )
        // The impression modifiers sit on this inner column, so they cover only the summary and
        // points area.
        Column(modifier = summaryModifier, horizontalAlignment = Alignment.End) {
            gridViewCardPriceSummarySection(
                heading = heading,
                onPriceSummaryClick = onContentPadding,
                onFooterClick = { trackPriceDisclaimer(tracking, viewModel) },
                priceSummarySource = viewModel.priceSummarySource
            )
            // The points line appears only when the heading carries a pointsApplied value.
            val points = heading?.pointsApplied
            if (points != null) {
                gridViewCardPointsApplied(points)
            }
        }
        // Receives showDetailsOptions as onPriceSummaryClick and the caller's onPriceSummaryClick
        // as onFooterClick, in the wiring set up by gridViewCardContent.
        gridViewCardFooterSection(
            viewModel = viewModel,
            heading = heading,
            tracking = tracking,
            onPriceSummaryClick = onPriceSummaryClick,
            onFooterClick = onFooterClick,
            onRoomRateItemClick = onRoomRateItemClick,
            horizontalPadding = horizontalPadding
        )
    }
}

/**
 * Holds the header sections and the pricing block, separated by a flexible spacer.
 */
@Composable
private fun gridViewCardBody(
    viewModel: PropertyUnitViewModel,
    tracking: Tracking,
    onPriceSummaryClick: () -> Unit,
    onFooterClick: () -> Unit,
    onRoomRateItemClick: (PeldaDorAction) -> Unit,
    onContentPadding: (ModuleLevel, Int) -> Unit,
    horizontalPadding: Dp
) {
    // No horizontal padding here, because each child applies horizontalPadding itself;
    // semantics(true) merges descendants into one accessibility node.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = DesignTokens.spacingLarge)
            .semantics(true) { }
    ) {
        gridViewCardHeaderSection(viewModel, tracking, horizontalPadding)
        // The weighted spacer takes any spare height, pushing pricing to the bottom when the card
        // is taller than its content.
        Spacer(modifier = Modifier.weight(1.0f))
        // The pricing column both merges its descendants and forms a traversal group.
        gridViewCardPricing(viewModel, onPriceSummaryClick, onFooterClick, onRoomRateItemClick, horizontalPadding, onContentPadding, Modifier.fillMaxWidth().semantics(true) { markSemanticsHeading(this) })
    }
}

/**
 * Sets only isTraversalGroup, the same as markSemanticsContainer and markSemanticsHeading.
 */
private fun markSemanticsRole(semantics: SemanticsPropertyReceiver) {
    semantics.isTraversalGroup = true
}

/**
 * Sets only isTraversalGroup; no heading semantics are applied.
 */
private fun markSemanticsHeading(semantics: SemanticsPropertyReceiver) {
    semantics.isTraversalGroup = true
}

/**
 * Picks at most one button by priority, and renders nothing when none of the three cases match.
 */
@Composable
private fun gridViewCardCallToActionSection(
    viewModel: PropertyUnitViewModel,
    tracking: Tracking,
    onFooterClick: () -> Unit,
    onRoomRateClick: (PeldaDorAction) -> Unit,
    horizontalPadding: Dp
) {
    val footerButton = viewModel.unit.footer?.button
    val callToActionButton = viewModel.roomInfo?.callToAction
    val detailsCtaText = callToActionButton?.button?.primary
    when {
        // A non-blank primary label wins and renders with small text. For example, primary
        // "Select" shows even when a secondaryAction also exists.
        !detailsCtaText.isNullOrBlank() -> {
            PropertyUnitCallToAction(
                callToActionButton = callToActionButton,
                modifier = gridViewCardFooterSpacing(horizontalPadding),
                style = TextSize.SMALL,
                onClick = onRoomRateClick
            )
        }
        // With no usable primary label, a secondary action alone still renders the call-to-action
        // in its default style.
        callToActionButton?.secondaryAction != null -> {
            PropertyUnitCallToAction(
                callToActionButton = callToActionButton,
                modifier = gridViewCardFooterSpacing(horizontalPadding),
                onClick = onRoomRateClick
            )
        }
        // Falls back to the unit footer button only when the room's call-to-action has neither a
        // label nor a secondary action.
        !footerButton?.primary.isNullOrBlank() -> {
            gridViewCardDetailsCallToActionButton(
                text = footerButton?.primary.orEmpty(),
                secondaryText = footerButton?.accessibility,
                onClick = {
                    trackFooterButtonImpression(tracking, footerButton)
                    onFooterClick()
                },
                modifier = gridViewCardFooterSpacing(horizontalPadding)
            )
        }
    }
}

/**
 * The divider and link appear only when scarcityText is non-null; Scarcity always composes and
 * receives suitabilityText and the config.
 */
@Composable
private fun gridViewCardSuitabilitySection(
    scarcityText: String?,
    suitabilityText: String?,
    config: PropertyUnitDetails.ObreVioConfig?,
    onSuitabilityClick: () -> Unit,
    horizontalPadding: Dp
) {
    if (scarcityText != null) {
        Divider(
            modifier = Modifier
                .padding(bottom = DesignTokens.spacingMedium)
                .fillMaxWidth()
        )
    }
    // Composes even when both texts are null.
    Scarcity(
        suitabilityText,
        config,
        Modifier.testTag("grid_view_card_scarcity").padding(horizontal = horizontalPadding)
    )
    // Link text is the TNL value, and a tap runs the caller's onPriceSummaryClick as wired through
    // the footer section.
    if (scarcityText != null) {
        Link(
            LinkAttributes.Inline(scarcityText, ExpandoSize.SMALL),
            Modifier.testTag("grid_view_card_suitability_link").padding(horizontal = horizontalPadding),
            onSuitabilityClick
        )
    }
}

/**
 * Gives each call-to-action variant the same side and top spacing at full width.
 */
@Composable
private fun gridViewCardFooterSpacing(horizontalPadding: Dp): Modifier {
    return Modifier
        .padding(start = horizontalPadding, top = DesignTokens.spacingMedium, end = horizontalPadding)
        .fillMaxWidth()
}

/**
 * Chains an optional pricing impression with a suitability impression that sends the TNL fields
 * under a key built from unitId.
 */
private fun Modifier.withSuitabilityAnalytics(
    analytics: SelectPlanEvent?,
    roomRateDetailId: String,
    unitId: String,
    tnlFields: List<PropertyUnitDetails.TnlField>,
    tracking: Tracking
): Modifier {
    // With unitId "U1" the suitability key is "GridViewCardSuitabilityU1". A missing id leaves
    // just "GridViewCardSuitability".
    return conditional(analytics != null) { withPricingAnalytics(roomRateDetailId, analytics, tracking) }
        .trackImpression("GridViewCardSuitability$unitId") { trackTnlFields(tnlFields, tracking) }
}

/**
 * Records a pricing impression keyed by roomRateDetailId and sends the SelectPlanEvent's referrer,
 * link name and payload as an impression event.
 */
private fun Modifier.withPricingAnalytics(
    roomRateDetailId: String,
    analytics: SelectPlanEvent?,
    tracking: Tracking
): Modifier {
    return trackImpression("GridViewCardPricing$roomRateDetailId") {
        // The parameter stays nullable, so this check guards the send even though the caller
        // already checks the same value.
        if (analytics != null) {
            tracking.trackEvent(
                analytics.referrerId,
                analytics.linkName,
                EventType2.IMPRESSION.rawValue,
                toTrackingPayload(analytics.payload)
            )
        }
    }
}

/**
 * Renders the price summary with end alignment and passes each action to handlePriceSummaryAction
 * along with this section's popup state.
 */
@Composable
private fun gridViewCardPriceSummarySection(
    heading: HeadingData?,
    onPriceSummaryClick: (ModuleLevel, Int) -> Unit,
    onFooterClick: () -> Unit,
    priceSummarySource: PriceSummarySource?
) {
    // Returning before remember means a null heading drops the popup state, so a later heading
    // starts with a fresh PriceSummaryState.
    if (heading == null) return
    // Hosts the price details sheet opened from the summary actions.
    val popup = remember { PriceSummaryState() }
    // Composed before PriceSummary so the sheet shown by a Details action has a place in the tree.
    popup.Content()
    PriceSummary(
        heading,
        PriceSummaryConfig(
            pricingCategory = ComposeFlags.PDP,
            alignment = PriceAlignment.END
        ),
        Modifier.testTag("grid_view_card_price")
    ) { action ->
        handlePriceSummaryAction(onPriceSummaryClick, onFooterClick, priceSummarySource, popup, action)
    }
}

/**
 * Returns null unless the footer button has an action with analytics and a non-blank referrerId.
 * Otherwise it keeps linkName and eventType, so referrer "abc" becomes "abc.unitGallery".
 */
private fun toUnitGalleryAnalytics(footerButton: TextModel?): ClientSideAnalytics? {
    val events = footerButton?.action
    if (events != null) {
        val analytics = events.analytics
        if (analytics != null) {
            val refId = analytics.referrerId
            return if (refId.isNullOrBlank()) null else ClientSideAnalytics(
                analytics.linkName,
                "$refId.unitGallery",
                analytics.eventType
            )
        }
    }
    return null
}

/**
 * Renders the call-to-action button for a property unit card.
 */
@Composable
private fun gridViewCardDetailsCallToActionButton(
    text: String,
    secondaryText: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The accessibility text is passed separately from the visible label, so screen readers can
    // announce different wording.
    val config = ButtonConfig(
        ButtonType.Primary(TextSize.SMALL),
        ButtonWidth.Default,
        text,
        accessibility = secondaryText
    )
    EGDSButton(
        config = config,
        onClick = onClick,
        modifier = modifier.testTag("grid_view_card_cta")
    )
}

/**
 * Shows the loyalty badge of the rate plan.
 */
@Composable
private fun gridViewCardPriceBadge(
    priceSummaryModel: PriceSummaryModel?,
    modifier: Modifier = Modifier
) {
    // The badge content comes from the pricing model; a null model passes a null badge.
    LoyaltyBadge(
        modifier.testTag("grid_view_card_loyalty_badge"),
        priceSummaryModel?.loyaltyBadge
    )
}

@Composable
private fun gridViewCardPointsApplied(text: String) {
    // Made focusable so accessibility focus can land on the points text, with its content
    // description set to the same text.
    Text(
        text,
        TypographyStyle.Regular(),
        Modifier
            .focusable()
            .semantics { applyPointsAppliedDescription(text, this) }
    )
}

private fun applyPointsAppliedDescription(text: String, semantics: SemanticsPropertyReceiver) {
    semantics.contentDescription = text
}

@Composable
private fun gridViewCardRoomImage(
    viewModel: PropertyUnitViewModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Uses only the first gallery image. A missing image gives an empty URL and an empty
    // description.
    val bestImage = viewModel.roomInfo?.gallery?.images?.items?.getOrNull(0)?.media?.image
    Box(modifier = modifier) {
        // Only the image is clickable; the badge overlay sits above it in the same Box.
        ImageContent(
            ImageSource.Remote(bestImage?.url.orEmpty()),
            Modifier.testTag("grid_view_card_image").clickable(onClick = onClick),
            bestImage?.description.orEmpty(),
            ImageCorners.Default(),
            AspectRatio.RATIO4x3,
            contentScale = ImageScale.COVER
        )
        // The badge is drawn only when its text is non-null, inset from the top-start corner by
        // spacingLarge.
        viewModel.unit.imageBadge?.badge?.text?.let { label ->
            ImageLabel(
                BadgeStyle.Standard(BadgeTheme.Featured, BadgeSize.SMALL),
                Modifier.padding(start = DesignTokens.spacingLarge, top = DesignTokens.spacingLarge),
                label,
                icon = null
            )
        }
    }
}
