/*
 * Lays out already-built child blocks as a scrollable lazy column, one item per child, using the
 * scroll state passed in by its factory.
 */
package com.ixrezo.trips.block

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.ixrezo.trips.block.TripBlockType.TRIP_DEFAULT_SECTION
import com.ixrezo.trips.template.TripTemplateLoadingState

/**
 * The loading callback defaults to a no-op, and the factory does not pass one, so this block
 * reports no loading changes itself.
 */
class TripDefaultSectionBlock(
    override val blockId: String = TRIP_DEFAULT_SECTION.type,
    override val state: TripTemplateBlockState,
    override val onLoadingStateChanged: (String, TripTemplateLoadingState, Boolean) -> Unit = { _, _, _ -> },
    private val children: List<TripBlock>,
    private val lazyListState: LazyListState
): TripBlock {

    @Composable
    override fun compose() {
        LazyColumn(
            modifier = Modifier.testTag(blockId),
            state = lazyListState,
            contentPadding = PaddingValues()
        ) {
            // Each child becomes one lazy item in list order, and its compose runs only when that
            // item is laid out.
            children.map {
                item {
                    it.compose()
                }
            }
        }
    }
}
