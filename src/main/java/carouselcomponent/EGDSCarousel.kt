package carouselcomponent

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import carouselconfig.CarouselPadding

/**
 * The design-system carousel: [itemCount] items side by side that scroll sideways with
 * [scrollState], spaced and padded as [contentPadding] says; [content] draws the item at an index.
 */
@Composable
fun EGDSCarousel(
    itemCount: Int,
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
    contentPadding: CarouselPadding,
    content: @Composable (Int) -> Unit,
) {
    Row(
        modifier = modifier
            .horizontalScroll(scrollState)
            .padding(PaddingValues(start = contentPadding.start, end = contentPadding.end)),
        horizontalArrangement = Arrangement.spacedBy(contentPadding.itemSpacing),
    ) {
        for (index in 0 until itemCount) {
            content(index)
        }
    }
}
