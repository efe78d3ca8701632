/*
 * Renders ShoppingSelectionField in a Robolectric ComponentActivity, with tracking and telemetry
 * supplied through composition locals, then clicks an option through the semantics tree and checks
 * what was tracked and which SelectionEvents the field emitted. View roots are collected through
 * the global ViewRootForTest.onViewCreatedCallback, so each test clears it in finally whether or
 * not the body throws. The main looper is advanced with idle() after composing and again after
 * clicking, so recomposition and click callbacks have run before anything is asserted. Every
 * option comes from option(), which derives its value, analytics ids and tracking context from the
 * display name.
 */
package com.eg.zenlatro.sortandfilter

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.content.EventType2
import app.providers.SharedProviders
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.clickstream.Event
import events.SelectionEvent
import fragments.ExpandoModel
import fragments.SelectionFieldModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import telemetry.TelemetryEvent
import tracking.Tracking
import tracking.TrackingProvider
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShoppingSelectionFieldTest {

    /**
     * Derives every field from the display name. For "Price" the value is "price", the analytics
     * ids are "Sort.Price" and "sort.Price", and the tracking context is the JSON
     * {"sort":"price"}. The expected tracking string in the first test is built from exactly these
     * derived values.
     */
    private fun option(name: String, selected: Boolean) = SelectionFieldModel.SelectionOption(
        SelectionFieldModel.OptionData(
            text = SelectionFieldModel.OptionText(name),
            value = name.lowercase(),
            isSelected = selected,
            analytics = SelectionFieldModel.OptionAnalytics(
                ClientSideAnalytics("Sort.$name", "sort.$name", null),
                SelectionFieldModel.TrackingContext("""{"sort":"${name.lowercase()}"}"""),
            ),
        ),
    )

    @Test
    fun choosingAnotherOptionTracksItThenSelectsItAndDeselectsThePreviousOne() {
        // Each trackEvent call is flattened into one "eventName linkName eventType properties"
        // string, so a single equality check covers every argument and the number of calls.
        val tracked = mutableListOf<String>()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit

            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                tracked += "$eventName $linkName $eventType $properties"
            }
        }
        // Telemetry is discarded. It is supplied only because the composition local needs a value.
        val telemetry = object : TelemetryProvider {
            override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) = Unit
            override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) = Unit
        }
        val field = SelectionFieldModel("Sort by", listOf(option("Price", true), option("Distance", false)))
        val events = mutableListOf<SelectionEvent>()
        val roots = mutableListOf<ViewRootForTest>()
        // Every view root created while this callback is set is recorded. The recorded roots are
        // later searched for semantics nodes.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                CompositionLocalProvider(
                    SharedProviders.trackingProvider provides TrackingProvider { tracking },
                    SharedProviders.telemetryProvider provides telemetry,
                ) {
                    ShoppingSelectionField(field) { events += it }
                }
            }
            idle()
            // Merged semantics nodes from all recorded roots are searched for the first one whose
            // text includes "Distance". If none matches, first() throws and the test fails.
            val distance = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Distance" } == true }
            // Invokes the click action directly instead of dispatching a touch. The `!!` fails the
            // test if OnClick is present but carries no action.
            distance.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        } finally {
            // Cleared so the global callback does not keep appending to this test's list after it
            // ends.
            ViewRootForTest.onViewCreatedCallback = null
        }
        // Exactly one tracked call is expected, so rendering alone must not track. Its event name
        // is the second ClientSideAnalytics argument, its link name is the first, and its
        // properties are the tracking-context JSON as a map.
        assertEquals(listOf("sort.Distance Sort.Distance ${EventType2.CLICK.rawValue} {sort=distance}"), tracked)
        // Order matters here: the newly chosen option comes first with isSelected true, followed
        // by the previously selected "price" with isSelected false.
        assertEquals(
            listOf("distance" to true, "price" to false),
            events.map { it.optionSelected.option.value to it.optionSelected.option.isSelected },
        )
    }

    @Test
    fun choosingAVisibleOptionWhileCollapsedDeselectsTheHiddenSelectedOne() {
        // Tracking is a no-op here because only the emitted events are checked.
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
        }
        val telemetry = object : TelemetryProvider {
            override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) = Unit
            override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) = Unit
        }
        // Rating is the selected option and sits last of three, behind an expando. Price starts
        // unselected.
        val field = SelectionFieldModel(
            "Sort by",
            listOf(option("Price", false), option("Distance", false), option("Rating", true)),
            SelectionFieldModel.Expando(ExpandoModel(2, null, null)),
        )
        val events = mutableListOf<SelectionEvent>()
        val roots = mutableListOf<ViewRootForTest>()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                CompositionLocalProvider(
                    SharedProviders.trackingProvider provides TrackingProvider { tracking },
                    SharedProviders.telemetryProvider provides telemetry,
                ) {
                    ShoppingSelectionField(field) { events += it }
                }
            }
            idle()
            val distance = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Distance" } == true }
            distance.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }
        // Clicking Distance emits a deselect for Rating, which was selected, and none for Price,
        // which never was.
        assertEquals(
            listOf("distance" to true, "rating" to false),
            events.map { it.optionSelected.option.value to it.optionSelected.option.isSelected },
        )
    }

    /**
     * Advances the main looper ten times by 100 ms, one simulated second in total, so posted work
     * and short delays settle. The count is fixed; it does not wait until the queue is empty.
     */
    private fun idle() {
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }
}
