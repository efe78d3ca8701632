/*
 * Renders the location prompt's sheet content alone, with fakes for its dismiss callback, its
 * location request and tracking, then clicks the not-now button found by its string resource. The
 * test expects one tracked deny click, one dismissal with false and no location request.
 */
package com.eg.zenlatro.globalnav

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eg.clickstream.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tracking.Tracking
import typography.TextTheme
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GeoLocationConfigPromptTest {

    @Test
    fun notNowIsTrackedAndDismissesWithoutTurningOnLocation() {
        val events = mutableListOf<String>()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit

            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                // Keeps only the link name and event type of each tracked event.
                events += "$linkName $eventType"
            }
        }
        val dismissed = mutableListOf<Boolean>()
        var locationRequested = false
        val roots = mutableListOf<ViewRootForTest>()
        // The static hook collects every view root; clearing it in finally keeps it from leaking
        // into other tests.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            // The prompt's sheet content, as the prompt hands it its tracking.
            activity.setContent {
                GeoLocationSheetContent(TextTheme.DEFAULT, { dismissed += it }, { locationRequested = true }, tracking)
            }
            idle()

            // Looks the button up by the resolved string resource, so the test follows the label's
            // translation.
            val notNow = activity.getString(R.string.geolocation_not_now_btn_label)
            // Merged semantics carry the button's text and click on one node; first throws if no
            // node shows the label.
            val button = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == notNow } == true }
            button.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }
        assertEquals(listOf("App.LS.City_location.Soft_prompt.Deny.Clicked CLICK"), events)
        assertEquals(listOf(false), dismissed)
        assertFalse(locationRequested)
    }

    private fun idle() {
        // Advances the main looper's clock in ten 100 ms steps, one virtual second in all, running
        // due tasks at each step.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }
}
