/*
 * Tests that component positions are read relative to the bottom of the navigation bar, and that
 * the visible set holds only tracked components that overlap the screen.
 */
package com.ixrezo.productdetails.data

import org.junit.Assert.assertEquals
import org.junit.Test

class ComponentPositionProviderImplTest {

    @Test
    fun positionsAreKeptForTrackedComponentsAndReadBelowTheNavigationBar() {
        val provider = ComponentPositionProviderImpl(
            screenHeightInPx = 2400f,
            trackedComponentIdentifiers = listOf("product_navigation_bar", "reviews", "header", "policies"),
        )
        // The navigation bar sits at the top and is 150 px tall. That height is subtracted from
        // every position that is read.
        provider.updateComponentPosition("product_navigation_bar", ComponentLayoutPos(0f, 150))
        provider.updateComponentPosition("reviews", ComponentLayoutPos(1200f, 300))
        // It starts at -90 and is 100 tall, so it ends at 10 and is still partly on screen.
        provider.updateComponentPosition("header", ComponentLayoutPos(-90f, 100))
        // It starts at 2500, past the 2400 px screen height, so it is not visible.
        provider.updateComponentPosition("policies", ComponentLayoutPos(2500f, 400))
        provider.updateComponentPosition("untracked", ComponentLayoutPos(10f, 10))

        // 1200 minus 150 gives 1050.
        assertEquals(1050f, provider.getComponentPosition("reviews"))
        // Nothing is stored for an untracked id, so it reads as 0 minus 150.
        assertEquals(-150f, provider.getComponentPosition("untracked"))
        assertEquals(setOf("product_navigation_bar", "reviews", "header"), provider.visibleComponents.value)
    }
}
