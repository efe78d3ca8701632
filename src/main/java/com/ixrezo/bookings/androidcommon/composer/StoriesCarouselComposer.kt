package com.ixrezo.bookings.androidcommon.composer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.c_2
import androidx.compose.ui.platform.testTag

import com.ixrezo.bookings.androidcommon.stories.StoriesCache
import com.ixrezo.bookings.androidcommon.stories.StoriesCarouselViewModel
import com.ixrezo.bookings.androidcommon.template.block.composer.AbstractBlockComposer
import com.ixrezo.bookings.androidcommon.uilistitem.StoriesCarouselItem
import com.ixrezo.bookings.stories.Story
import com.ixrezo.bookings.stories.WatchAll
import com.renvarix.egds.components.core.composables.n_2
import com.renvarix.egds.components.core.composables.o_2
import com.renvarix.egds.components.core.composables.w0_2
import com.renvarix.egds.tokens.c_2 as tokens

import j13.d_2

import ng3.a_2

/**
 * Shows a title, a subtitle and a horizontal carousel with one cell per carousel entry.
 */
class StoriesCarouselComposer(
    private val cache: StoriesCache,
    private val viewModelProvider: a_2<StoriesCarouselViewModel>
) : AbstractBlockComposer<StoriesCarouselItem>() {

    /**
     * Story entries become video players and WatchAll entries become a watch-all cell. Both are
     * given the carousel index as their position.
     */
    @Composable
    override fun Content(
        block: StoriesCarouselItem,
        modifier: Modifier,
        additionalContextArgs: Map<String, Any?>,
        onAction: (Any) -> Unit
    ) {
        // Fetched once per composition and passed to every cell, so all cells in this carousel use
        // the same cache factory.
        val cacheDataSourceFactory = cache.getCacheDataSourceFactory()
        // The title and subtitle are always shown, even when the carousel is empty and has no
        // cells. A WatchAll cell is built from block.watchAll, not from the entry at its index.
        // Cells visible at once grow with screen size: 2, 3, 4, then 5.
        Column(
            modifier = modifier,
            verticalArrangement = g_2.a.b(),
            horizontalAlignment = c_2.a.k(),
            content = {
                // title
                w0_2.a(block.title, j13.a_2.e_2(d_2.MEDIUM))

                Spacer(modifier = Modifier.height(tokens.m5()))

                // subtitle
                w0_2.a(block.subTitle, j13.a_2.c_2(d_2.MEDIUM))

                Spacer(modifier = Modifier.height(tokens.m5()))
                val lazyListState = androidx.compose.foundation.lazy.rememberLazyListState()
                val carousel = block.carousel
                o_2.a(
                    carousel.size,
                    modifier = Modifier.testTag("storiesCarousel"),
                    state = lazyListState,
                    carouselStyle = n_2.b_2(
                        true,
                        itemSpacing = tokens.l5(),
                        itemsVisible = n_2.c_2().copy(small = 2, medium = 3, large = 4, extraLarge = 5)
                    ),
                    cellContent = { index ->
                        when (val story = carousel[index]) {
                            is Story -> CarouselVideoPlayer(
                                story = story,
                                carouselPosition = index,
                                cacheDataSourceFactory = cacheDataSourceFactory,
                                viewModelProvider = viewModelProvider,
                                onAction = onAction
                            )
                            is WatchAll -> WatchAllCarouselCell(
                                watchAll = block.watchAll,
                                cacheDataSourceFactory = cacheDataSourceFactory,
                                position = index,
                                viewModelProvider = viewModelProvider,
                                onAction = onAction
                            )
                        }
                    })
            })
    }
}
