/*
 * Renders a destination gallery section from a query result and reports its analytics.
 * DiscoverDestinationsView sends the section impression, then stacks an optional super heading, a
 * heading that reports its own on-screen visibility to the caller, and a carousel. The carousel
 * turns the item list into pairs, and shows each pair as one page of one or two stacked cards.
 * Each card reports its own impression when it becomes visible and its interaction when clicked,
 * then passes the card's link target text to onCategoryClick. Scroll analytics are sent from the
 * carousel once, after the list first comes to rest.
 */
package destination.gallery

import analytics.trackEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import app.content.GalleryQueryKey
import providers.LocalTracking as LocalAnalyticsProvider
import card.CardContent
import card.CardProps
import cardlayout.CardMediaLayout
import carousel.CarouselInset
import carousel.EGDSCarousel
import carousel.ItemSpacingStyle
import carousel.PeekStyle
import carousel.VisibleItemStyle
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import extensions.getAnalytics
import extensions.getImage
import extensions.getImpressionAnalytics
import extensions.getScrollAnalytics
import extensions.getTitle
import extensions.toItemPairs
import imagemodel.ImageAspectRatio
import imagemodel.ImageType
import overlay.CardOverlay
import overlay.OverlayContent
import app.content.EventType2 as EventType
import typography.TextTheme
import typography.TypographyStyle
import visibility.ComponentSize as CardHolder
import visibility.trackVisibility

/** Discover Destinations section: super heading, heading and a carousel of stacked destination cards. */
@Composable
fun DiscoverDestinationsView(
    data: GalleryQueryKey.Data,
    onCategoryClick: (String) -> Unit,
    onHeadingVisibilityChanged: ((Boolean) -> Unit)? = null,
) {
    val tracking = LocalAnalyticsProvider.current.tracking
    val impressionAnalytics = data.getImpressionAnalytics()
    val scrollAnalytics = data.getScrollAnalytics()
    // The Unit key makes this run when the view enters composition and not again on
    // recompositions, so the impression is sent once per appearance.
    LaunchedEffect(Unit) { trackEvent(tracking, impressionAnalytics) }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        SuperHeading(data.heading)
        DiscoverDestinationsHeading(data.heading, onHeadingVisibilityChanged)
        DiscoverDestinationsCarousel(data.carousel, scrollAnalytics, onCategoryClick)
    }
}

@Composable
fun CardCarouselItem(
    item: GalleryQueryKey.Item,
    modifier: Modifier = Modifier,
    onCategoryClick: (String) -> Unit,
) {
    val tracking = LocalAnalyticsProvider.current.tracking
    val analytics = item.getAnalytics()
    // Both sizes start at 0, so trackVisibility gets a 0 by 0 size on the first composition and
    // the real size only after the layout callback below has run.
    var cardHeight by remember { mutableStateOf(0) }
    var cardWidth by remember { mutableStateOf(0) }
    val finalModifier = modifier.fillMaxWidth().onGloballyPositioned { coordinates ->
        cardHeight = coordinates.size.height
        cardWidth = coordinates.size.width
    }
    CollectionCard(
        modifier = finalModifier.trackVisibility(
            id = analytics?.referrerId ?: "",
            size = CardHolder(cardHeight, cardWidth),
            trackOnce = true,
            onVisible = {
                if (analytics != null) {
                    // The event copies the item analytics with a suffixed referrer and the
                    // impression type, so "x.card" is sent as "x.card.impression"; trackOnce
                    // limits this to one send.
                    trackEvent(
                        tracking,
                        analytics.copy(
                            referrerId = "${analytics.referrerId}.impression",
                            eventType = EventType.IMPRESSION,
                        ),
                    )
                }
            },
        ),
        props = CardProps(content = CardContent(content = {
            CardMediaLayout(
                CardOverlay.Custom(OverlayContent.Slot {
                    // A missing title shows as empty text, and the always-light theme keeps the
                    // text readable over the image.
                    EGDSText(
                        text = item.getTitle() ?: "",
                        style = TypographyStyle.Body(theme = TextTheme.ALWAYS_LIGHT),
                        modifier = Modifier,
                    )
                }),
                media = {
                    EGDSImage(
                        imageType = ImageType.Remote(imageUrl = item.getImage()?.url() ?: ""),
                        aspectRatio = ImageAspectRatio.RATIO1x1,
                    )
                },
            )
        })),
        onClick = {
            trackEvent(
                tracking,
                analytics?.copy(referrerId = "${analytics.referrerId}.interaction"),
            )
            onCategoryClick(item.card()?.link()?.target()?.text() ?: "")
        },
    )
}

@Composable
fun DiscoverDestinationsCarousel(
    carousel: GalleryQueryKey.Carousel,
    scrollAnalytics: ClientSideAnalytics,
    onCategoryClick: (String) -> Unit,
) {
    val tracking = LocalAnalyticsProvider.current.tracking
    // The carousel counts pairs, not items, so seven items make four pages and the last page has
    // no second card.
    val carouselItems = carousel.items().toItemPairs()
    var currentIndex by remember { mutableStateOf(0) }
    val listState: LazyListState = rememberLazyListState()
    EGDSCarousel(
        itemCount = carouselItems.size,
        modifier = Modifier
            .padding(top = DesignTokens.spacingItem)
            .testTag("DiscoverDestinationsCarousel"),
        verticalAlignment = Alignment.Top,
        state = listState,
        itemSpacing = ItemSpacingStyle(DesignTokens.spacingItem),
        visibleItems = VisibleItemStyle(2, 4, 4),
        peek = PeekStyle(DesignTokens.spacingPeek),
        inset = CarouselInset.Fixed(DesignTokens.spacingContainer),
    ) { index ->
        Column(modifier = Modifier.semantics { isTraversalGroup = true }) {
            val pair = carouselItems[index]
            // Keeps the stacked cards of one page in reading order for accessibility services.
            var traversalOrder = 0f
            CardCarouselItem(
                item = pair.first,
                modifier = Modifier.semantics {
                    isTraversalGroup = true
                    traversalIndex = traversalOrder
                    traversalOrder += 1f
                },
                onCategoryClick = onCategoryClick,
            )
            val additionalItem = pair.second
            // The padding is added only here, so a page with a single card has no gap below it.
            if (additionalItem != null) {
                CardCarouselItem(
                    item = additionalItem,
                    modifier = Modifier
                        .padding(top = DesignTokens.spacingItem)
                        .semantics {
                            isTraversalGroup = true
                            traversalIndex = traversalOrder
                            traversalOrder += 1f
                        },
                    onCategoryClick = onCategoryClick,
                )
            }
        }
    }
    // The first rest state is only counted; the one after the first scroll sends the scroll analytics once.
    if (!listState.isScrollInProgress && currentIndex < 2) {
        // The effect's key never changes, so it starts again only when this if-block leaves
        // composition during a scroll and comes back once scrolling stops. With currentIndex at 2
        // the guard stays false and the effect is never created again.
        LaunchedEffect(Unit) {
            // Values of 2 or more never reach this when, because the guard above excludes them.
            when (currentIndex) {
                0 -> currentIndex++
                1 -> {
                    trackEvent(tracking, scrollAnalytics)
                    currentIndex++
                }
            }
        }
    }
}

@Composable
fun DiscoverDestinationsHeading(heading: GalleryQueryKey.Heading, onVisibilityChanged: ((Boolean) -> Unit)?) {
    val density = LocalDensity.current.density
    // The starting value is true, so the callback is called only once the visibility differs, not
    // for a heading that is already visible at first layout.
    var isVisible by remember { mutableStateOf(true) }
    EGDSHeading(
        modifier = Modifier
            .padding(start = DesignTokens.spacingContainer, top = DesignTokens.spacingContainer)
            .testTag("DiscoverDestinationsHeading")
            .onGloballyPositioned { coordinates ->
                val boundsInWindow = coordinates.boundsInWindow()
                val containerHeight = coordinates.parentLayoutCoordinates?.size?.height ?: 0
                // The heading counts as visible while its window top is above the parent's height
                // and it has a positive height. For example, a top of 300 with a parent height of
                // 1200 is visible, and a top of 1300 is not. With no parent coordinates the height
                // is 0, so only a negative top counts.
                val newVisibility = boundsInWindow.top / density < containerHeight / density && boundsInWindow.height / density > 0
                // Only changes are reported, so repeated layout passes with the same result do not
                // call back again.
                if (newVisibility != isVisible) {
                    isVisible = newVisibility
                    onVisibilityChanged?.invoke(isVisible)
                }
            },
        text = heading.title().text(),
    )
}

@Composable
fun SuperHeading(heading: GalleryQueryKey.Heading) {
    // When the title has no super text, nothing is drawn and the heading below sits directly at
    // the top.
    heading.title().superText()?.let {
        EGDSHeading(
            modifier = Modifier
                .padding(start = DesignTokens.spacingContainer, top = DesignTokens.spacingContainer)
                .testTag("DiscoverDestinationsSuperHeading"),
            text = it,
        )
    }
}
