/*
 * MaxHeightCarousel makes every carousel card as tall as the tallest one. It first works out one
 * card width from the breakpoint styles and the available width. It then composes every card once,
 * only to ask how tall each wants to be at that width, and keeps the largest value. Finally it
 * composes EGDSCarousel with each item boxed to that height. The get*Style helpers copy the small,
 * medium and large values from BreakpointValues into the style types EGDSCarousel takes.
 */
package carousel

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import breakpoints.BreakpointValues
import designsystem.EGDSCarousel
import styles.CarouselStyles.InnerPaddingStyle
import styles.ItemSpacingStyle
import styles.PeekStyle
import styles.VisibleItemStyle

/**
 * Each item's content lambda is composed twice per measure pass: once in the measuring slot and
 * once inside the carousel.
 */
@Composable
fun MaxHeightCarousel(modifier: Modifier, itemCount: Int, lazyListState: LazyListState, flingBehavior: FlingBehavior, innerPaddingStyle: BreakpointValues<Dp>, itemSpacingStyle: BreakpointValues<Dp>, peekStyle: BreakpointValues<Dp>, visibleItemStyle: BreakpointValues<Int>, onItemCallback: (Dp) -> Unit = {}, isEnabled: Boolean, content: @Composable (Int) -> Unit) {
    // nothing is laid out without items
    if (itemCount == 0) return

    // using subcomposelayout to get the max card height plus calculate width.
    SubcomposeLayout(
        modifier = modifier
    ) { constraints ->
        val itemWidth =
            calculateItemWidth(
                carouselWindowWidth = constraints.maxWidth.toDp(),
                visibleItemStyle = visibleItemStyle,
                itemSpacingStyle = itemSpacingStyle,
                innerPaddingStyle = innerPaddingStyle,
                peekStyle = peekStyle
            )

        // The Cards and Carousel keys keep the measuring slot and the displayed slot apart across
        // recompositions; the Cards measurables are only queried for height and are never placed.
        val cards = subcompose(key = DataStore.Cards) {
            for(i in 0..<itemCount){
                content(i)
            }
        }

        // Intrinsic height is asked at the shared item width, so wrapping text counts. For
        // example, cards reporting 120, 180 and 150 px give maxHeight 180.
        val maxHeight = cards.maxOf { card -> card.maxIntrinsicHeight(width = itemWidth) }

        layout(width = constraints.maxWidth, height = maxHeight) {
            // The carousel is subcomposed inside the placement block because its item boxes need
            // maxHeight, which is known only after the intrinsic pass.
            val carousel = subcompose(key = DataStore.Carousel) {
                EGDSCarousel(
                    itemCount = itemCount,
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    lazyListState = lazyListState,
                    visibleItemStyle = getVisibleItemStyle(visibleItemStyle),
                    innerPaddingStyle = getInnerPaddingStyle(innerPaddingStyle),
                    peekStyle = getPeekStyle(peekStyle),
                    itemSpacingStyle = getItemSpacingStyle(itemSpacingStyle),
                    isEnabled = isEnabled,
                    flingBehavior = flingBehavior,
                    onItemCallback = onItemCallback,
                    content = { index ->
                        Box(
                            modifier = Modifier.height(maxHeight.toDp()),
                            contentAlignment = Alignment.Center
                        ) {
                            // The Box fixes every item to maxHeight (converted back to dp) and
                            // centers shorter content vertically within it.
                            content(index)
                        }
                    }
                )
            }

            // Carousel children are measured with the incoming constraints and all placed at the
            // origin.
            for (subcomposed in carousel) {
                val placeable = subcomposed.measure(constraints)
                placeable.place(x = 0, y = 0)
            }
        }
    }
}

/**
 * Each breakpoint value is copied unchanged, so the carousel resolves breakpoints with the same
 * numbers calculateItemWidth used.
 */
@Composable
internal fun getVisibleItemStyle(visibleItemStyle: BreakpointValues<Int>): VisibleItemStyle =
    VisibleItemStyle(
        small = visibleItemStyle.small,
        medium = visibleItemStyle.medium,
        large = visibleItemStyle.large,
    )

@Composable
internal fun getPeekStyle(peekStyle: BreakpointValues<Dp>): PeekStyle =
    PeekStyle(
        small = peekStyle.small,
        medium = peekStyle.medium,
        large = peekStyle.large,
    )

@Composable
internal fun getItemSpacingStyle(itemSpacingStyle: BreakpointValues<Dp>): ItemSpacingStyle =
    ItemSpacingStyle(
        small = itemSpacingStyle.small,
        medium = itemSpacingStyle.medium,
        large = itemSpacingStyle.large,
    )

@Composable
internal fun getInnerPaddingStyle(innerPaddingStyle: BreakpointValues<Dp>): InnerPaddingStyle =
    InnerPaddingStyle(
        small = innerPaddingStyle.small,
        medium = innerPaddingStyle.medium,
        large = innerPaddingStyle.large,
    )

/******
 * Utility functions
 *****/
internal fun SubcomposeMeasureScope.calculateItemWidth(
    carouselWindowWidth: Dp,
    visibleItemStyle: BreakpointValues<Int>,
    itemSpacingStyle: BreakpointValues<Dp>,
    innerPaddingStyle: BreakpointValues<Dp>,
    peekStyle: BreakpointValues<Dp>
): Int {
    // item width = (carouselWindowWidth - peek - innerPadding - (visibleCards*itemSpacing)/visibleCards
    val visibleItemCount = visibleItemStyle.get(carouselWindowWidth.value).toInt()
    val spacing = itemSpacingStyle.get(carouselWindowWidth.value)
    // With one or fewer visible items, spacing is not subtracted at all.
    val totalSpacing = if(visibleItemCount <= 1) 0.dp else spacing * visibleItemCount

    // Peek and padding are looked up with the same width as the visible count, so all terms come
    // from one breakpoint.
    val peek = peekStyle.get(carouselWindowWidth.value)
    val innerPadding = innerPaddingStyle.get(carouselWindowWidth.value)

    // For example, width 360dp, 2 visible, spacing 12dp (24dp total), peek 24dp and padding 16dp
    // give (360−24−16−24)/2 = 148dp, which at density 2 is 296 px.
    return ((carouselWindowWidth - peek - innerPadding - totalSpacing) / visibleItemCount).roundToPx()
}
