/*
 * Renders a trips template section as a vertically scrolling column, tagged with the block id for
 * tests. It draws each child component in order through TripsTemplateBlockContent. The scroll
 * state comes from useTripsTemplateScrollState rather than being created here.
 */
package com.ixrezo.trips.template.block.catalog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.trips.provider.useTripsTemplateScrollState
import com.ixrezo.trips.template.block.TripsTemplateBlock
import com.ixrezo.trips.template.block.TripsTemplateBlockType
import com.ixrezo.trips.template.block.TripsTemplateBlockContent

object TripsDefaultSectionBlock : TripsTemplateBlock(blockType = TripsTemplateBlockType.TRIP_DEFAULT_SECTION_BLOCK.type) {
    @Composable
    override fun compose(component: TemplateComponent) {
        val scrollState = useTripsTemplateScrollState()
        // The list is remembered per component, so only a different component rebuilds it. A null
        // children list gives an empty column instead of failing.
        val nestedElements = remember(component) { component.children ?: emptyList() }
        Column(
            modifier = Modifier
                .testTag(blockId)
                .verticalScroll(scrollState)
        ) {
            nestedElements.forEach { TripsTemplateBlockContent(component = it) }
        }
    }
}
