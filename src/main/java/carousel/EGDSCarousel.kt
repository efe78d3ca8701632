package carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

/**
 * A row of [itemCount] items that scrolls sideways ([state]): each item is as wide as a small
 * screen's share of [visibleItems] (the [peek] of the next one showing), [itemSpacing] apart, with
 * [inset] before the first and after the last.
 */
@Composable
fun EGDSCarousel(
    itemCount: Int,
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    state: LazyListState,
    itemSpacing: ItemSpacingStyle,
    visibleItems: VisibleItemStyle,
    peek: PeekStyle,
    inset: CarouselInset,
    content: @Composable (Int) -> Unit,
) {
    val edge = when (inset) {
        is CarouselInset.Fixed -> inset.inset
    }
    val screen = LocalConfiguration.current.screenWidthDp.dp
    val shown = visibleItems.small.coerceAtLeast(1)
    val itemWidth = ((screen - edge - peek.small - itemSpacing.small * (shown - 1)) / shown).coerceAtLeast(1.dp)
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(horizontal = edge),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing.small),
        verticalAlignment = verticalAlignment,
    ) {
        items(itemCount) { index -> Box(Modifier.width(itemWidth)) { content(index) } }
    }
}
