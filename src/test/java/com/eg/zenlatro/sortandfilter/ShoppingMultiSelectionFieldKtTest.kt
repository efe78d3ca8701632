/*
 * Renders ShoppingMultiSelectionField for an Amenities field with Pool selected and Spa not, then
 * clicks Pool. The test expects one tracked event built from Pool's deselect analytics and one
 * selection input reporting pool as unselected; telemetry is discarded.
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
import fragment.MultiSelectionField
import fragment.SelectionOption
import input.SelectionInput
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
class ShoppingMultiSelectionFieldKtTest {

    /**
     * Builds analytics whose first argument is name and second its lowercase form, with a JSON
     * payload naming the filter; for Deselect.Pool the tracked line is deselect.pool Deselect.Pool
     * CLICK {filter=Deselect.Pool}, so the lowercase form arrives as event name, name as link name
     * and the payload as the properties map.
     */
    private fun analytics(name: String) = SelectionOption.Analytics(
        ClientSideAnalytics(name, name.lowercase(), EventType2.CLICK),
        SelectionOption.Payload("""{"filter":"$name"}"""),
    )

    /**
     * The label id is the lowercase name and the shown text the name itself; each option gets
     * separate select and deselect analytics, so the tracked line shows which was used.
     */
    private fun option(name: String, selected: Boolean) = MultiSelectionField.Option(
        SelectionOption(
            optionLabel = SelectionOption.OptionLabel(name.lowercase(), name),
            isSelected = selected,
            selectAnalytics = analytics("Select.$name"),
            deselectAnalytics = analytics("Deselect.$name"),
        ),
    )

    @Test
    fun uncheckingAnOptionTracksItsDeselectionThenReportsItUnselected() {
        val tracked = mutableListOf<String>()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit

            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                // Records the properties map in its string form, so the parsed payload is checked
                // too.
                tracked += "$eventName $linkName $eventType $properties"
            }
        }
        val telemetry = object : TelemetryProvider {
            override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) = Unit
            override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) = Unit
        }
        // Pool starts selected, so clicking it is a deselection.
        val field = MultiSelectionField("Amenities", listOf(option("Pool", true), option("Spa", false)))
        val inputs = mutableListOf<SelectionInput>()
        val roots = mutableListOf<ViewRootForTest>()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                CompositionLocalProvider(
                    SharedProviders.trackingProvider provides TrackingProvider { tracking },
                    SharedProviders.telemetryProvider provides telemetry,
                ) {
                    ShoppingMultiSelectionField(field) { inputs += it }
                }
            }
            idle()
            // Merged semantics carry the option's label and click action on one node.
            val pool = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Pool" } == true }
            pool.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }
        assertEquals(listOf("deselect.pool Deselect.Pool CLICK {filter=Deselect.Pool}"), tracked)
        // The reported option id comes from the lowercase label id, and false is its new selected
        // state.
        assertEquals(listOf("pool" to false), inputs.map { it.optionChange.option.optionLabel.id to it.optionChange.option.isSelected })
    }

    private fun idle() {
        // Ten 100 ms steps of main looper time.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }
}
