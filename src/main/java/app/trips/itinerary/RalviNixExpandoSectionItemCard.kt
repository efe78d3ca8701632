/*
 * Renders an itinerary section as an expandable card whose header shows an icon and label and
 * whose body shows a horizontal carousel beside a vertical timeline line. SectionItemCard holds
 * the expanded flag, seeded from the item's data, and passes header and body slots into a single
 * ExpandoItem inside a CollectionCard. On each toggle it reports collapse or expand analytics
 * through the tracking from LocalTrackingProvider, then flips the flag. The body runs
 * ExpandoContent, ExpandoSectionContent, ExpandoCardContent and CarouselItem, with
 * ConstraintLayout placing the timeline Divider against the card through shared layoutIds. Small
 * private accessors read nested model fields so the composables don't walk those paths themselves.
 */
package app.trips.itinerary

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension
import analytics.track
import card.CardContent
import card.CardData
import card.CardPadding
import card.CardStyle
import carousel.Carousel
import carouselstyles.CarouselStyles
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.ContentCard
import com.renvarix.egds.components.core.composables.Icon
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens
import expando.ExpandoItem
import icon.TripAssistIconModel
import iconresource.resolve
import iconsize.IconSize
import kotlin.collections.listOf
import models.CarouselContent
import models.ExpandoSectionItem
import models.SeatMapData
import providers.LocalTrackingProvider
import typography.ContentTheme
import typography.TextSize
import typography.TypographyStyle

/**
 * Returns null when the carousel fragment holds no carousel content, which leaves the expanded
 * body empty in ContentSlot.
 */
private fun getCarouselContent(item: ExpandoSectionItem.Carousel): CarouselContent? = item.fragments.carouselContent

/**
 * Reads the initial expanded flag from the item; SectionItemCard uses it only to seed its own
 * state.
 */
private fun isExpanded(item: ExpandoSectionItem): Boolean = item.expando.header.section.details.expanded

private fun getHeaderTitle(item: SeatMapData): String = item.section.details.label

/**
 * Null when the icon fragment has no icon, which makes ExpandoHeader draw a spacer instead of an
 * Icon.
 */
private fun getHeaderIcon(item: SeatMapData): TripAssistIconModel? =
    item.graphic.iconFragment.icon?.iconModel

/**
 * The collapse and expand analytics can each be null; they are passed to track as they are.
 */
private fun getCollapseAnalytics(item: ExpandoSectionItem): ClientSideAnalytics? =
    item.expando.header.section.details.collapseAnalytics?.clientSideAnalytics

private fun getExpandAnalytics(item: ExpandoSectionItem): ClientSideAnalytics? =
    item.expando.header.section.details.expandAnalytics?.clientSideAnalytics

// The timeline line runs along the card's full height, between the parent's start and the card's start.
private fun defineConstraints(cs: ConstraintSetScope) {
    val line = cs.createRefFor("RalviNixTimelineLine")
    val card = cs.createRefFor("SellaToExpandoSection")
    cs.constrain(line) {
        top.linkTo(card.top); bottom.linkTo(card.bottom); start.linkTo(parent.start); end.linkTo(card.start)
        height = Dimension.fillToConstraints
    }
    cs.constrain(card) { top.linkTo(parent.top); bottom.linkTo(parent.bottom); end.linkTo(parent.end); width = Dimension.fillToConstraints }
}

/**
 * Wraps defineConstraints in a ConstraintSet, which is built again each time ExpandoContent
 * composes.
 */
private fun createExpandoConstraintSet(): ConstraintSet = ConstraintSet { defineConstraints(this) }

@Composable
fun ExpandoContent(carousel: CarouselContent) {
    val cs = createExpandoConstraintSet()
    // The start padding moves both the line and the card inward, so the line sits in the gap
    // between the parent's start and the card's start.
    ConstraintLayout(
        constraintSet = cs,
        modifier = Modifier.padding(start = DesignTokens.spacing).testTag("RalviNixSectionCard")
    ) {
        ExpandoSectionContent(carousel)
    }
}

@Composable
fun ExpandoSectionContent(carousel: CarouselContent) {
    // This layoutId must match the "SellaToExpandoSection" reference in defineConstraints.
    // Otherwise the card gets no constraints and the line cannot attach to its start.
    Box(Modifier.layoutId("SellaToExpandoSection").padding(start = DesignTokens.sectionSpacing).fillMaxWidth()) {
        // The card uses the secondary style with no padding, so the space around the carousel
        // comes from the Carousel's own padding in ExpandoCardContent.
        ContentCard(
            CardData(
                CardContent(false, content = { ExpandoCardContent(carousel) }),
                CardStyle.SECONDARY,
                padding = CardPadding.NONE
            ),
            Modifier.wrapContentHeight().fillMaxWidth().testTag("SellaToItineraryExpandoContentCard")
        )
    }
    // The Divider becomes the vertical timeline through the "RalviNixTimelineLine" layoutId.
    // Its height comes from fillToConstraints, so it spans the card's full height.
    Divider(
        modifier = Modifier.layoutId("RalviNixTimelineLine")
            .padding(start = DesignTokens.spacing)
            .width(DesignTokens.lineWidth)
            .testTag("RalviNixTimelineLine"),
        color = ColorTokens.lineColor
    )
}

@Composable
fun ExpandoCardContent(carousel: CarouselContent) {
    Column {
        // The scroll position is remembered by this composable, so it survives recomposition but
        // not removal from composition.
        val scrollState = androidx.compose.foundation.rememberScrollState()
        // itemCount is taken from items.size and CarouselItem indexes items directly, so indices
        // must stay below that size.
        Carousel(
            itemCount = carousel.items.size,
            state = scrollState,
            modifier = Modifier.padding(DesignTokens.spacing),
            itemStyle = CarouselStyles.Spacing(DesignTokens.spacing),
            content = { index -> CarouselItem(carousel, index) }
        )
    }
}

@Composable
fun CarouselItem(carousel: CarouselContent, index: Int) {
    // Throws IndexOutOfBoundsException if index is outside carousel.items.
    val carouselItem = carousel.items[index]
    val title = carouselItem.itemFragments.titleItem
    val icon = carouselItem.itemFragments.iconItem
    // Title and icon are checked separately: an item with both shows the title and then the icon,
    // and an item with neither renders nothing.
    if (title != null) {
        CarouselTitleItem(title)
    }
    if (icon != null) {
        CarouselIconItem(icon)
    }
}

@Composable
fun SectionItemCard(sellaToItineraryExpandoSectionItem: ExpandoSectionItem, modifier: Modifier = Modifier) {
    val tracking = LocalTrackingProvider.current.getTracking()
    Box(modifier = modifier) {
        // remember has no key, so the flag is read from the item only on first composition; a
        // different item passed to the same card keeps the old expanded value.
        var expanded by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(isExpanded(sellaToItineraryExpandoSectionItem)) }
        CollectionCard(
            listOf(
                ExpandoItem(
                    { HeaderSlot(sellaToItineraryExpandoSectionItem) },
                    { ContentSlot(sellaToItineraryExpandoSectionItem) },
                    expanded,
                    { isExpanding ->
                        if (expanded) {
                            track(tracking, getCollapseAnalytics(sellaToItineraryExpandoSectionItem))
                        } else {
                            track(tracking, getExpandAnalytics(sellaToItineraryExpandoSectionItem))
                        }
                        // Flipping after tracking makes the analytics describe the transition
                        // being made rather than the state it leads to.
                        expanded = !expanded
                    }
                )
            ),
            Modifier.layoutId("RalviNixExpandoSectionItem").testTag("RalviNixExpandoSectionItem"),
            false,
            false
        )
    }
}

@Composable
private fun HeaderSlot(item: ExpandoSectionItem) {
    ExpandoHeader(header = item.expando.header)
}

@Composable
private fun ContentSlot(item: ExpandoSectionItem) {
    // When there is no carousel content, the expanded body composes nothing.
    getCarouselContent(item.carousel)?.let { ExpandoContent(carousel = it) }
}

@Composable
fun ExpandoHeader(header: SeatMapData) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().testTag("SellaToItineraryExpandoHeader")) {
        val icon = getHeaderIcon(header)
        if (icon != null) {
            // An unresolved icon token falls back to resource id 0.
            val iconResource = resolve(icon.token) ?: 0
            Icon(
                iconResource,
                IconSize.M,
                Modifier.testTag("RalviNixExpandoIcon"),
                icon.description,
                ContentTheme.DEFAULT.color
            )
        }
        // The spacer stands in for the missing icon so the title still has a leading gap before
        // it.
        if (icon == null) {
            Box(Modifier.size(DesignTokens.iconSpacerSize))
        }
        val title = getHeaderTitle(header)
        // The title uses medium emphasis typography, and its start padding separates it from the
        // icon or the spacer.
        Text(
            title,
            TypographyStyle.Standard(TextSize.MEDIUM, ContentTheme.EMPHASIS),
            Modifier.testTag("RalviNixExpandoTitle").padding(start = DesignTokens.spacing),
            t2.v_2.b.e()
        )
    }
}
