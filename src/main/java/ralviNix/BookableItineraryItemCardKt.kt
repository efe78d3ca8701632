/*
 * Renders a tappable card for one travel guide recommendation, with an image slot at the start, a
 * save toggle over that slot's top end corner, and a body holding the heading, optional sections
 * and the price. Tapping the card calls navigateToItemDetails, which logs the card action's
 * analytics event and then navigates with that same action. Accessibility traversal indices put
 * the body first (0), the save button second (1) and the card itself last (2). The image slot is
 * hidden from accessibility services. Tracking and the action handler come from composition locals
 * unless the caller passes its own.
 */
package ralviNix

import analytics.trackEvent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import card.CardAttributes
import card.CardContent
import card.CardPadding
import card.CardStyle
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EGDSSaveButton
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import components.GraphicText
import components.Heading
import fragments.TravelGuideRecommendationData
import heading.HeadingSize
import media.TripsIllustration
import media.TripsImage
import media.TripsMedia
import models.HeadingModel
import navigation.ActionHandler2
import navigation.LocalActionHandler
import navigation.toNavigationAction
import price.TripPrice
import providers.LocalTripsDependencies
import telemetry.Tracking
import types.HeadingTag
import typography.TextTheme
import typography.TextWeight

/**
 * The opt-in is required because invisibleToUser, used on the image slot, is an experimental
 * Compose UI API. onExpandChanged is passed directly to the save button, and its default lambda
 * ignores the value it receives.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SellaToBookableItineraryItemCard(
    item: TravelGuideRecommendationData,
    modifier: Modifier = Modifier,
    onExpandChanged: (Boolean) -> Unit = { expanded -> },
    tracking: Tracking = LocalTripsDependencies.current.tracking,
    actionHandler: ActionHandler2 = LocalActionHandler.current
) {
    // This modifier goes to the outer CollectionCard. The inner Box builds its own modifier from
    // scratch, so the caller's modifier only affects the outer card.
    val cardModifier = modifier
        .testTag("SellaToBookableItineraryItemCard")
        .fillMaxWidth()
        .padding(top = DesignTokens.cardTopPadding)
    CollectionCard(
        CardAttributes(
            content = CardContent(false) {
                Box(
                    modifier = Modifier
                        .clickable {
                            navigateToItemDetails(tracking, item, actionHandler)
                        }
                        .semantics {
                            // When the action has no accessibility text, contentDescription is
                            // left unset.
                            item.cardAction.action.accessibility?.let { contentDescription = it }
                            role = Role.Button
                            // The indices are compared within one traversal group, so this card
                            // node is read after the body (0) and the save button (1).
                            traversalIndex = 2f
                        }
                ) {
                    ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(DesignTokens.contentPadding)) {
                        val (image, body, saveButton) = createRefs()
                        // Image slot sits at the start and spans the full height of the card
                        val imageModifier = Modifier
                            .constrainAs(image) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                // The image end and the body start are constrained to each other,
                                // so the split between the two follows their content.
                                end.linkTo(body.start)
                                bottom.linkTo(parent.bottom)
                                // With fillToConstraints and links to both parent top and bottom,
                                // the image stretches to the full height of the card content.
                                height = Dimension.fillToConstraints
                            }
                            .semantics { invisibleToUser() }
                        // media is null when the item has no image or the image has no media. A
                        // non-null result that is neither an Illustration nor an Image also falls
                        // through to the fixed-size placeholder below.
                        val media = item.image?.media?.let { TripsMedia.from(it) }
                        if (media is TripsMedia.Illustration) {
                            TripsIllustration(media, imageModifier)
                        } else if (media is TripsMedia.Image) {
                            TripsImage(media.image, imageModifier)
                        } else {
                            // The empty placeholder keeps a fixed width at the start, so the body
                            // does not move into the image column.
                            Box(
                                modifier = imageModifier
                                    .padding(end = DesignTokens.placeholderEndPadding)
                                    .size(DesignTokens.placeholderSize)
                            )
                        }
                        val spacing = DesignTokens.itemSpacing
                        val isSaved = item.saveAction.isSelected()
                        val selectedLabel = item.saveAction.selectedLabel()
                        val unselectedLabel = item.saveAction.unselectedLabel()
                        // Save toggle overlays the top end corner of the image slot
                        EGDSSaveButton(
                            Modifier
                                .constrainAs(saveButton) {
                                    // Linking the toggle to the image's top and end places it
                                    // inside the image's top end corner, inset from the end by the
                                    // item spacing.
                                    top.linkTo(image.top)
                                    end.linkTo(image.end, margin = spacing)
                                }
                                .semantics { traversalIndex = 1f },
                            isSaved,
                            onExpandChanged,
                            selectedLabel,
                            unselectedLabel,
                            "",
                            ""
                        )
                        // Only a null media selects compact padding. If media is non-null but
                        // matches neither branch above, the placeholder is drawn and the body
                        // still uses content padding.
                        val bodyStartPadding = if (media == null) {
                            DesignTokens.compactPadding
                        } else {
                            DesignTokens.contentPadding
                        }
                        CardBody(
                            item,
                            Modifier
                                .constrainAs(body) {
                                    top.linkTo(parent.top)
                                    end.linkTo(parent.end)
                                    start.linkTo(image.end)
                                    // The body takes all width between the image end and the
                                    // parent end.
                                    width = Dimension.fillToConstraints
                                }
                                .padding(start = bodyStartPadding)
                                .semantics {
                                    // Grouping the body keeps the heading, sections and price
                                    // together in the reading order, ahead of the save button.
                                    isTraversalGroup = true
                                    traversalIndex = 0f
                                }
                        )
                    }
                }
            },
            style = CardStyle.PRIMARY,
            padding = CardPadding.DEFAULT
        ),
        cardModifier
    )
}

@Composable
internal fun BookableTripItemPrice(price: TravelGuideRecommendationData.PriceModel, modifier: Modifier = Modifier) {
    Box(modifier = modifier.testTag("BookableTripItemPrice")) {
        TripPrice(price.tripPrice)
    }
}

/**
 * Every section is preceded by a spacer, and one more spacer comes before the price. For two
 * sections the column is heading, spacer, section, spacer, section, spacer, price. A section with
 * a graphic shows only the graphic. A section with neither a graphic nor text adds only its
 * spacer.
 */
@Composable
private fun CardBody(item: TravelGuideRecommendationData, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top) {
        Heading(
            Modifier.testTag("EGDSHeading").semantics(mergeDescendants = true) {},
            HeadingModel(item.heading, HeadingTag.H6, null),
            HeadingSize.TWO
        )
        item.sections?.forEach { section ->
            Spacer(modifier = Modifier.height(DesignTokens.itemSpacing))
            val graphic = section.content.graphic
            val text = section.content.text
            if (graphic != null) {
                GraphicText(
                    modifier = Modifier.testTag("graphicText").semantics(mergeDescendants = true) {},
                    graphic = graphic
                )
            } else if (text != null) {
                EGDSText(
                    text.text,
                    TextTheme.Body(TextWeight.NORMAL),
                    Modifier.testTag("egdsText").semantics(mergeDescendants = true) {}
                )
            }
        }
        Spacer(modifier = Modifier.height(DesignTokens.itemSpacing))
        BookableTripItemPrice(
            item.price,
            Modifier.align(Alignment.End).semantics(mergeDescendants = true) {}
        )
    }
}

/**
 * The analytics event is recorded before the navigation call. Both values come from the same
 * cardAction.action.
 */
private fun navigateToItemDetails(tracking: Tracking, item: TravelGuideRecommendationData, actionHandler: ActionHandler2) {
    tracking.trackEvent(item.cardAction.action.analytics.event)
    actionHandler.navigate(item.cardAction.action.toNavigationAction())
}
