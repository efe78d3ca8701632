/*
 * Hosts AIAgentCarouselSuggestions in a Robolectric activity with a recording tracker and an
 * experiment provider that always returns CONTROL. It then reads the merged semantics tree. It
 * checks that the entry text and two suggestion pills appear and that one impression is tracked.
 * It then checks that tapping a pill writes its text into the shared selection state, calls
 * onSuggestionSelected once and tracks a pill event labelled with that text.
 */
package aiagent

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.providers.LocalExperimentProvider
import app.providers.LocalTrackingProvider
import com.eg.clickstream.Event
import experimentation.Variant
import experiments.ExperimentProvider
import experiments.ExperimentResult
import interaction.EventPayload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import tracking.Tracking
import tracking.TrackingProvider
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AIAgentCarouselTest {

    /**
     * Activities are kept here so the After method can tear down every one that a test built.
     */
    private val activities = mutableListOf<ActivityController<ComponentActivity>>()

    @After
    fun closeActivities() {
        // Each activity is paused, stopped and destroyed and the looper is then drained, so no
        // composition or its queued work outlives the test.
        activities.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val tracked = mutableListOf<Event>()

    /**
     * Only track records anything; trackEvent calls are dropped, so the assertions see just the
     * payloads passed to track.
     */
    private val tracking = object : Tracking {
        override fun track(event: Event, serverPayload: String?) {
            tracked += event
        }

        override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {}
    }

    /**
     * Advances the main looper by 100 ms ten times, a second in all, so delayed work posted during
     * composition has time to run.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun theEntryShowsItsSuggestionsAndATappedOneIsAskedAndTracked() {
        // The selection is held outside the composable so the test can read what a tap writes into
        // it.
        val selected = mutableStateOf<String?>(null)
        var asked = 0
        val roots = mutableListOf<ViewRootForTest>()
        // Collects each Compose root created while the content is set; the callback is cleared in
        // finally so later tests do not add to this list.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { activities += it }.get()
            activity.setContent {
                CompositionLocalProvider(
                    LocalTrackingProvider provides TrackingProvider { tracking },
                    LocalExperimentProvider provides object : ExperimentProvider {
                        override fun resolveExperimentAndLog(experimentId: String) = ExperimentResult(Variant.CONTROL)
                    },
                ) {
                    AIAgentCarouselSuggestions(selectedSuggestionState = selected, onSuggestionSelected = { asked++ })
                }
            }
            idle()
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }
        // Merged nodes combine a pill's text with its click action, so the node found by its text
        // is the one that can be clicked.
        fun nodes(): List<SemanticsNode> = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

        val texts = nodes().flatMap { it.texts() }
        // containsAll ignores order and any extra texts; the full list becomes the failure
        // message.
        assertTrue(texts.toString(), texts.containsAll(listOf("Ask AI Agent...", "Plan a trip", "Change booking")))
        // Showing the carousel tracks exactly one event, an impression whose action is
        // aiagent.home.shown.
        assertEquals("aiagent.home.shown", (tracked.single() as impression.ImpressionEventPayload).event.action)

        // The tap is made by invoking the node's OnClick semantics action directly, and the looper
        // then runs so its effects land.
        nodes().first { "Change booking" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()

        assertEquals("Change booking", selected.value)
        assertEquals(1, asked)
        // The tap adds a further tracked event, an EventPayload whose label is the tapped pill's
        // text.
        val prompt = tracked.last() as EventPayload
        assertEquals("aiagent.home.entryPrompt.pills", prompt.event.action)
        assertEquals("Change booking", prompt.eventProperty.label)
    }
}
