/*
 * Renders a section of travel guide cards under a heading, built from the gallery query data.
 * ExploreAllGuidesView reads two analytics payloads from the data: it sends the scroll one on
 * entry and passes the list one down. The card list and each card measure themselves with
 * onGloballyPositioned and feed that size into trackVisibility, which fires their analytics
 * callbacks. The last card also reports the list analytics. A card click sends the card's click
 * analytics before passing the card link's value to onTravelGuideClick.
 */
package destination.gallery

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import badges.BadgeSize
import badges.BadgeStyle
import badges.BadgeTheme
import cards.CardContent
import card.CardStyle
import cards.CollectionCardModel
import clickstream.AnalyticsHelper.trackClick
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import guides.cardAccessibilityText
import guides.cardAnalytics
import guides.cardDescription
import guides.cardImageUrl
import guides.cardTitle
import guides.clickAnalytics
import guides.listAnalytics
import guides.scrollAnalytics
import guides.trackGuideAnalytics
import imagemodel.ImageAspectRatio
import imagemodel.ImageType
import providers.LocalTracking
import app.content.GalleryQueryKey
import tags.Tag
import textconfig.TextType
import typography.HeadingType
import visibility.ComponentSize
import visibility.trackVisibility

@Composable
internal fun ExploreAllGuidesView(
    data: GalleryQueryKey.Data,
    onTravelGuideClick: (String) -> Unit
) {
    val tracking = LocalTracking.current.tracking
    val gallerySheetScrollAnalytics = data.scrollAnalytics()
    val exploreAllGuidesAnalytics = data.listAnalytics()

    // Keying on Unit runs the effect once when the view enters composition rather than on every
    // recomposition, so the sheet scroll event is not repeated while the view stays on screen.
    LaunchedEffect(Unit) {
        trackGuideAnalytics(tracking, gallerySheetScrollAnalytics)
    }

    Column(
        modifier = Modifier
            .padding(horizontal = DesignTokens.horizontalSpacing)
            .padding(
                top = DesignTokens.sectionTopSpacing,
                bottom = DesignTokens.sectionBottomSpacing
            )
    ) {
        // The heading is drawn before the cards inside the same padded column, so it shares the
        // horizontal and section spacing.
        ExploreAllGuidesHeading(data.heading())
        ExploreAllGuidesCardList(
            cards = data.cards(),
            scrollAnalytics = exploreAllGuidesAnalytics,
            onTravelGuideClick = onTravelGuideClick
        )
    }
}

@Composable
internal fun ExploreAllGuidesHeading(heading: GalleryQueryKey.Heading) {
    EGDSHeading(
        modifier = Modifier.testTag("ExploreAllGuidesHeading"),
        text = heading.headingString(),
    )
}

@Composable
internal fun ExploreAllGuidesCardList(
    cards: List<GalleryQueryKey.Card>,
    scrollAnalytics: ClientSideAnalytics,
    onTravelGuideClick: (String) -> Unit
) {
    val tracking = LocalTracking.current.tracking
    // Both sizes start at 0, so the first trackVisibility call gets ComponentSize(0, 0). Once
    // layout writes the measured values, the state change recomposes and the modifier receives the
    // real size.
    var listHeight by remember { mutableStateOf(0) }
    var listWidth by remember { mutableStateOf(0) }

    Column(
        modifier = Modifier
            .testTag("ExploreAllGuidesCardList")
            .onGloballyPositioned {
                // The measured size is in pixels and is stored as height then width, matching the
                // argument order of ComponentSize below.
                listWidth = it.size.width
                listHeight = it.size.height
            }
            .trackVisibility(
                scrollAnalytics.referrerId,
                ComponentSize(listHeight, listWidth),
            ) {
                // The list-level visibility callback sends the same analytics object that is also
                // handed to every card as its analytics argument.
                trackGuideAnalytics(tracking, scrollAnalytics)
            }
    ) {
        // isLast is true only for the final index. For example, with 3 cards only index 2 equals 3
        // - 1. An empty list draws no cards, so the last-card report never happens.
        cards.forEachIndexed { index, card ->
            ExploreAllGuidesCard(
                card = card,
                analytics = scrollAnalytics,
                isLast = index == cards.size - 1,
                onTravelGuideClick = onTravelGuideClick
            )
        }
    }
}

/**
 * analytics defaults to null. When it is null, the last card sends only its own visibility
 * analytics.
 */
@Composable
internal fun ExploreAllGuidesCard(
    card: GalleryQueryKey.Card,
    analytics: ClientSideAnalytics? = null,
    isLast: Boolean,
    onTravelGuideClick: (String) -> Unit
) {
    val tracking = LocalTracking.current.tracking
    val exploreAllGuidesCardAnalytics = card.cardAnalytics()
    val exploreAllGuidesClickAnalytics = card.clickAnalytics()
    // tag is null when the card has no badge. A null or empty text hides the Tag below.
    val tag = card.badge()?.text()
    // Card size follows the same pattern as the list: it starts at 0 and is replaced after layout,
    // recomposing so trackVisibility gets the measured size.
    var cardHeight by remember { mutableStateOf(0) }
    var cardWidth by remember { mutableStateOf(0) }

    CollectionCard(
        modifier = Modifier
            .padding(top = DesignTokens.cardSpacing)
            .testTag("ExploreAllGuidesCard")
            .onGloballyPositioned {
                cardHeight = it.size.height
                cardWidth = it.size.width
            }
            .trackVisibility(
                exploreAllGuidesCardAnalytics.referrerId,
                ComponentSize(cardHeight, cardWidth),
            ) {
                trackGuideAnalytics(tracking, exploreAllGuidesCardAnalytics)
                // The last card also reports the list analytics once it is visible.
                if (isLast) {
                    // The list analytics are sent through trackClick here, not
                    // trackGuideAnalytics, and only when a non-null value was passed in.
                    analytics?.let { trackClick(tracking, it) }
                }
            },
        model = CollectionCardModel(
            CardContent(false) {
                Row(
                    modifier = Modifier.clearAndSetSemantics {
                        contentDescription =
                            "${card.cardTitle()}, ${card.cardDescription()}, ${card.cardAccessibilityText()}"
                    }
                ) {
                    // Weights 0.333 and 0.666 split the row about one third to two thirds. For a
                    // 300 px row, the image gets about 100 px and the text column about 200 px.
                    EGDSImage(
                        ImageType.Remote(card.cardImageUrl()),
                        Modifier.weight(0.333f),
                        aspectRatio = ImageAspectRatio.RATIO4x3
                    )

                    Column(
                        modifier = Modifier
                            .weight(0.666f)
                            .padding(DesignTokens.cardSpacing)
                            .wrapContentHeight()
                    ) {
                        Row {
                            EGDSHeading(
                                text = card.cardTitle(),
                                headingType = HeadingType.Medium
                            )
                            // Placing the badge in the same Row as the title keeps it beside the
                            // heading, separated by the badge spacing.
                            if (!tag.isNullOrEmpty()) {
                                Tag(
                                    BadgeStyle.Standard(BadgeTheme.Positive, BadgeSize.LARGE),
                                    Modifier.padding(start = DesignTokens.badgeSpacing),
                                    tag
                                )
                            }
                        }
                        // The description also appears in the merged content description, so it is
                        // read once as part of the card rather than on its own.
                        EGDSText(
                            card.cardDescription(),
                            TextType.Body(),
                            Modifier.padding(top = DesignTokens.bodySpacing)
                        )
                    }
                }
            },
            style = CardStyle.DEFAULT
        ),
        onClick = {
            trackGuideAnalytics(tracking, exploreAllGuidesClickAnalytics)
            onTravelGuideClick(card.cardLink().action().resource().value())
        }
    )
}
