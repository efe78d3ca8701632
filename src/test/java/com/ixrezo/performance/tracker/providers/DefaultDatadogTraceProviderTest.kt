/*
 * Tests how DefaultDatadogTraceProvider manages parent and child spans. Each parent span is keyed
 * by the screen id plus "_screen", and starting one twice keeps the first span. Child spans are
 * keyed by the screen id joined to the operation name. Stopping the parent removes it and leaves
 * no context headers, and a parent that is never stopped disappears on its own after a timer on
 * the main looper.
 */
package com.ixrezo.performance.tracker.providers

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DefaultDatadogTraceProviderTest {
    private val provider = DefaultDatadogTraceProvider(Dispatchers.Main)

    @After
    fun stopAll() {
        // Stopping takes the screen id, so "_screen" is removed from each key. The keys are copied
        // first because stopping changes the map.
        provider.spans.keys.toList().forEach { provider.stopParentSpan(it.removeSuffix("_screen")) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aScreenSpanHoldsItsChildrenUntilStoppedOrTwentySecondsPass() {
        provider.startParentSpan("home")
        val first = provider.spans["home_screen"]!!
        provider.startParentSpan("home")
        // A second start for the same screen returns the existing span instead of replacing it.
        assertSame(first, provider.spans["home_screen"])

        provider.startSpan("home", "put", mapOf("screen_id" to "home"))
        // The child key is "home" joined to "put", with no separator.
        assertEquals(setOf("homeput"), first.childrenSpans.keys)
        provider.stopSpan("home", "put")
        assertEquals(emptySet<String>(), first.childrenSpans.keys)

        provider.stopParentSpan("home")
        assertEquals(emptySet<String>(), provider.spans.keys)
        // Once the parent is gone, no trace context headers are produced for the screen.
        assertEquals(emptyMap<String, String>(), provider.getParentContextHeaders("home"))

        provider.startParentSpan("trips")
        // After 19 seconds of looper time the unstopped parent still exists; after two more it is
        // gone, so the timeout falls between 19 and 21 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19))
        assertEquals(setOf("trips_screen"), provider.spans.keys)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(emptySet<String>(), provider.spans.keys)
    }
}
