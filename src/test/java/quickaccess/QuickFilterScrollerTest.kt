/*
 * Drives the quick filter arrow scrollers against a real ScrollState under a fake frame clock, and
 * checks that the press handler clears its pressed flag after release. Clicks are captured by a
 * Tracking stub that records only event names.
 */
package quickaccess

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MonotonicFrameClock
import com.eg.clickstream.Event
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import tracking.Tracking
import kotlin.jvm.internal.Ref

class QuickFilterScrollerTest {

    /**
     * Advances 16 ms per frame without waiting, so any frame-driven scroll run under it completes
     * at once.
     */
    private val frames = object : MonotonicFrameClock {
        private var now = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            now += 16_000_000L
            return onFrame(now)
        }
    }

    @Test
    fun rightArrowSnapsToTheNextPageOfFiltersAndLeftArrowBackThenEachClickIsTracked() = runBlocking {
        val clicks = mutableListOf<String>()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                clicks += eventName
            }
        }
        val scrollState = ScrollState(0)
        // The 400 passed below is the same for both arrows, so only the scroll position differs
        // between the two calls.
        val widths = intArrayOf(100, 120, 80, 150, 90)

        // The expected 220 is the sum of the first two widths, 100 plus 120.
        withContext(frames) { ClickRightScroller(2, widths, scrollState, 400, tracking) }
        assertEquals(220, scrollState.value)

        // Starting from 220, the left arrow must bring the scroll back to 0.
        withContext(frames) { ClickLeftScroller(2, widths, scrollState, 400, tracking) }
        assertEquals(0, scrollState.value)

        assertEquals(listOf("QuickFilters.clickRight", "QuickFilters.clickLeft"), clicks)
    }

    @Test
    fun aPressedItemIsNoLongerPressedOnceReleased() = runBlocking {
        val pressed = mutableStateOf(false)
        val pressCount = Ref.IntRef()
        // A press scope whose release has already happened: both awaits return at once, and
        // tryAwaitRelease reports a normal release.
        val released = object : PressGestureScope {
            override val density = 1f
            override val fontScale = 1f
            override suspend fun awaitRelease() = Unit
            override suspend fun tryAwaitRelease() = true
        }
        // Once the handler returns, the flag must be false again and the counter must show one
        // press.
        released.PressGestureHandler(pressed, pressCount)
        assertFalse(pressed.value)
        assertEquals(1, pressCount.element)
    }
}
