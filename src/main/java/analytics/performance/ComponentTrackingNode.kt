/*
 * Sends two analytics events per node from a Compose modifier node: a start event when the node
 * attaches and, on the first draw while untracked, a ready-for-interaction event. onAttach puts
 * the component id into the node's map. While the ready event is still pending,
 * onGloballyPositioned adds how much of the screen the component covers. draw sends the map, marks
 * the node tracked and then clears the map. Both events use the page name from viewMetaData, and
 * once isTracked is true, positioning stops measuring and draw sends nothing more.
 */
package analytics.performance

import analytics.performance.EventProperties.EVENT_PROPERTY_COMPONENT_ID
import analytics.performance.EventProperties.EVENT_PROPERTY_VIEW_PERCENTAGE
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.c0_2
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import events.TrackingNames
import kotlin.collections.y_2
import metadata.ViewMetaData
import sharedui.SharedUI

/**
 * Passing isTracked as true skips both the ready event and the visibility measurement from the
 * start, while onAttach still sends the start event.
 */
class ComponentTrackingNode(
    private val viewMetaData: ViewMetaData,
    private val componentId: String,
    private var isTracked: Boolean
) : Modifier.Node(),
    DrawModifierNode,
    GlobalPositionAwareModifierNode,
    CompositionLocalConsumerModifierNode {
    // Each node keeps its own map, so another node's draw can't clear or overwrite its entries.
    private val properties = mutableMapOf<String, Any>()

    /**
     * The ready event carries whatever viewPercentage onGloballyPositioned has already put in this
     * node's map.
     */
    override fun draw(scope: ContentDrawScope) {
        if (!isTracked) {
            properties[EVENT_PROPERTY_COMPONENT_ID] = componentId
            SharedUI.analyticsLogger.trackEvent(
                TrackingNames.COMPONENT_READY_FOR_INTERACTION,
                viewMetaData.pageInfo.pageName,
                properties,
                y_2.j()
            )
            // Set only after the event is sent, so later draws and positioning passes skip their
            // untracked branches.
            isTracked = true
        }
        scope.drawContent()
        // Runs on every draw and empties this node's map.
        properties.clear()
    }

    override fun onAttach() {
        super.onAttach()
        properties[EVENT_PROPERTY_COMPONENT_ID] = componentId
        SharedUI.analyticsLogger.trackEvent(
            TrackingNames.COMPONENT_START,
            viewMetaData.pageInfo.pageName,
            properties,
            y_2.j()
        )
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        // Runs on each positioning pass until the first tracked draw, so each newer viewPercentage
        // overwrites the earlier one in the map.
        if (!isTracked) {
            val configuration = currentValueOf(LocalConfiguration)
            val density = currentValueOf(LocalDensity)
            // screenHeightDp times density gives pixels, e.g. 800 dp at density 2.5 gives 2000 px.
            val deviceHeight = dpToPx(
                configuration.screenHeightDp.dp.value,
                density.density
            )
            val deviceWidth = dpToPx(configuration.screenWidthDp.dp.value, density.density)
            // size is already in pixels, and Int.dp.value returns the same number, so these values
            // match the pixel screen sizes above.
            val componentHeight = coordinates.size.height.dp.value
            val componentWidth = coordinates.size.width.dp.value
            val componentTopY = c0_2.g(coordinates).y
            val componentTopX = c0_2.g(coordinates).x
            // This is the share of the screen that is covered, not of the component: a 1000×1000
            // px component at y 1500 on a 1000×2000 px screen shows 1000×500 px, giving 25.
            val viewPercentage =
                visibleAreaPercent(
                    componentTopX,
                    componentTopY,
                    componentHeight,
                    componentWidth,
                    deviceHeight,
                    deviceWidth
                )
            properties[EVENT_PROPERTY_VIEW_PERCENTAGE] = viewPercentage

            if (viewPercentage < 0) {
                properties[EVENT_PROPERTY_VIEW_PERCENTAGE] = 0
            }
        }
    }

}
