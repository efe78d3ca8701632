/*
 * Tests that scrollToLastVisibleComponent scrolls to the remembered component's position minus the
 * navigation bar height. It then sends one action that clears the remembered id.
 */
package com.ixrezo.productdetails.presentation

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MonotonicFrameClock
import com.ixrezo.productdetails.data.ComponentLayoutPos
import com.ixrezo.productdetails.data.ComponentPositionProviderImpl
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test

class ScrollToLastVisibleComponentTest {

    /**
     * Supplies the MonotonicFrameClock that a scroll animation needs outside composition. Each
     * frame moves time forward by 16 ms, so the scroll finishes without waiting for real time.
     */
    private val frames = object : MonotonicFrameClock {
        private var now = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            now += 16_000_000L
            return onFrame(now)
        }
    }

    @Test
    fun scrollsBackToTheRememberedComponentBelowTheNavigationBarThenForgetsIt() = runBlocking {
        val provider = ComponentPositionProviderImpl(
            screenHeightInPx = 2400f,
            trackedComponentIdentifiers = listOf("product_navigation_bar", "reviews"),
        )
        provider.updateComponentPosition("product_navigation_bar", ComponentLayoutPos(0f, 150))
        provider.updateComponentPosition("reviews", ComponentLayoutPos(1200f, 300))
        val scrollState = ScrollState(0)
        val actions = mutableListOf<ProductDetailsAction>()

        // The frame clock is placed in the coroutine context so the scroll can run its frames.
        withContext(frames) { scrollToLastVisibleComponent(scrollState, provider, "reviews") { actions += it } }

        // The reviews top at 1200 minus the 150 px navigation bar gives 1050.
        assertEquals(1050, scrollState.value)
        // A single action with a null id clears the remembered component, so the page will not
        // scroll back to it again.
        assertEquals(listOf(ProductDetailsAction.UpdateLastVisibleComponentIdForScroll(id = null)), actions)
    }
}
