package com.ixrezo.productdetails.data

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateMapOf

/**
 * Implementation of [ComponentPositionProvider] that tracks and provides UI component positions.
 *
 * This class maintains a thread-safe map of component identifiers to their corresponding screen positions
 * and provides reactive access to currently visible components. It's designed to work with Compose's
 * state management system.
 *
 * @property screenHeightInPx The height of the screen in pixels, used to determine component visibility
 * @property trackedComponentIdentifiers List of component identifiers that should be tracked. If empty, all components are tracked.
 *
 * Usage example:
 * ```
 * // Create provider that tracks only specific components
 * val provider = ComponentPositionProviderImpl(
 *     screenHeightInPx = 2400f,
 *     trackedComponentIdentifiers = listOf("button1", "header")
 * )
 *
 * // Track all components
 * val allTracker = ComponentPositionProviderImpl(screenHeightInPx = 2400f)
 *
 * // Update component position
 * provider.updateComponentPosition("button1", ComponentLayoutPos(1200f, 24))
 *
 * // Get component position
 * val position = provider.getComponentPosition("button1")
 *
 * // Access visible components
 * val visibleSet = provider.visibleComponents.value
 * ```
 *
 * @see ComponentPositionProvider for the interface definition
 * @see ComponentLayoutPos for position data structure
 */
class ComponentPositionProviderImpl(
    private val screenHeightInPx: Float,
    override val trackedComponentIdentifiers: List<String> = emptyList()
) : ComponentPositionProvider {

    /**
     * Snapshot state map, so the derived visible set recomputes whenever an entry is added or
     * replaced.
     */
    private val componentPositionMap = mutableStateMapOf<String, ComponentLayoutPos>()

    /**
     *  Compute visibleComponents directly from the map
     */
    override val visibleComponents: State<Set<String>> = derivedStateOf {
        componentPositionMap.filterValues { componentLayoutPos ->
            val heightBuffer = componentLayoutPos.heightInPx
            val yPosition = componentLayoutPos.yPosition
            // A component counts as visible while its top edge lies between minus its own height
            // and the screen height, so a partly scrolled-off view still counts. For example,
            // height 100 on a 2400 screen gives visible y from -100 to 2400 inclusive.
            val range = (0f - heightBuffer)..screenHeightInPx
            val isVisible = range.contains(yPosition)
            isVisible
        }.keys
    }

    private fun getNavigationBarOffset(): Float {
        val navigationBar = componentPositionMap["product_navigation_bar"]
        // If the navigation bar has not reported a position, no offset is applied.
        return navigationBar?.heightInPx?.toFloat() ?: 0f
    }

    override fun getComponentPosition(componentIdentifier: String): Float {
        val navBarOffset = getNavigationBarOffset()
        // Unknown identifiers fall back to 0, so the result is then minus the navigation bar
        // height.
        val currentPos = componentPositionMap.get(componentIdentifier)?.yPosition ?: 0f
        // For example, y 1200 with a 150 px navigation bar gives 1050.
        return currentPos - navBarOffset
    }

    override fun updateComponentPosition(
        componentIdentifier: String,
        position: ComponentLayoutPos
    ) {
        // If tracked identifiers list is configured, only track those components
        if (trackedComponentIdentifiers.isNotEmpty() && !trackedComponentIdentifiers.contains(componentIdentifier)) {
            return
        }

        // Overwrites any earlier position for the same identifier. Entries are never removed.
        componentPositionMap[componentIdentifier] = position
    }
}
