/*
 * Renders the collapsible call-to-action with a user record and one section fake, supplying
 * tracking and telemetry through composition locals. It checks that the user's full name shows,
 * and that clicking the clickable edit text opens the form with its save text. The click must call
 * onFormOpened on the section once and track one event carrying the line of business and a type of
 * Info. No stub server is used: all data comes from the QueryConfig built here. Roots are
 * collected through the view-created callback and read both merged, for clicking, and unmerged,
 * for texts.
 */
package checkout.smartform.collapsible

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.checkout.signal.ValidationError
import app.content.LineOfBusiness
import app.providers.LocalTelemetryProvider
import app.providers.LocalTrackingProvider
import checkout.smartform.section.SectionElement
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.clickstream.Event
import com.eg.zenlatro.checkout.R
import garvavio.ui.DataStore
import garvavio.ui.QueryConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class GarvaVioCollapsibleCtaKtTest {

    @Test
    fun editingTheTravellerOpensTheFormTellsTheSectionsAndTracksTheSelection() {
        val events = mutableListOf<String>()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                events += "$eventName $linkName $eventType"
            }
        }
        val telemetry = object : TelemetryProvider {
            override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) = Unit
            override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) = Unit
        }
        var opened = 0
        // The section adds no fields and no UI; it only counts how often the form reports that it
        // was opened.
        val section = object : SectionElement {
            override fun inputFields(): List<ValidationError> = emptyList()
            override fun onFormOpened() { opened++ }
            @Composable
            override fun Content(modifier: Modifier) = Unit
        }
        val data = QueryConfig(icon = android.R.drawable.ic_menu_edit, user = DataStore("Ada", "Lovelace", "ada@example.test"))
        val roots = mutableListOf<ViewRootForTest>()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                CompositionLocalProvider(
                    LocalTrackingProvider provides TrackingProvider { tracking },
                    LocalTelemetryProvider provides telemetry,
                ) {
                    // Arguments are positional. The section list holds the one fake whose open
                    // count is asserted, and the last lambda supplies a fixed string.
                    GarvaVioCollapsibleCta(Modifier, data, "session-1", LineOfBusiness.LODGING, listOf(section), null, null, {}, {}, { "booking-1" })
                }
            }
            idle()
            // The name is expected as the first and last names from the user record joined by one
            // space.
            assertTrue(texts(roots).contains("Ada Lovelace"))

            // The edit text is read from resources so the search follows the current string. The
            // first matching node that also has a click action is used, which skips plain text
            // nodes.
            val edit = activity.getString(R.string.garvavio_condensed_cta_edit_text)
            nodes(roots).first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == edit } == true && node.config.getOrNull(SemanticsActions.OnClick) != null }
                .config[SemanticsActions.OnClick].action!!.invoke()
            idle()

            assertTrue(texts(roots).contains(activity.getString(R.string.garvavio_collapsible_form_save)))
        } finally {
            ViewRootForTest.onViewCreatedCallback = null
        }
        // Checked after finally so the count and events reflect everything the click triggered.
        assertEquals(1, opened)
        assertEquals(listOf("SmartFormCollapsibleClickstreamEvent LODGING Info"), events)
    }

    private fun nodes(roots: List<ViewRootForTest>) = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Reads the unmerged tree, where each node keeps its own texts, and flattens every node's text
     * list into one list of strings.
     */
    private fun texts(roots: List<ViewRootForTest>) = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun idle() {
        // Advances the main looper by one second of fake time in ten steps, with no real sleep, so
        // only main-thread work is awaited.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }
}
