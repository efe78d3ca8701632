/*
 * Shows CommsCenterMessagePreviews over canned messages pages built with the card helper. The
 * signal and telemetry providers are supplied through SharedProviders. The first test checks the
 * page request, the heading and cards, and the impression and page-view events. It also checks
 * that opening an unread card reports ConversationSelected, sends the card's click analytics and
 * switches its description from Unread to Read. The second test counts fetches to check that a
 * RefreshMessagesEvent published on the signal provider leads to a second fetch whose new card is
 * shown.
 */
package fenronix.legacy.uicomponents

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.card.actions.FenroNixEvent
import app.content.PaginationInput
import app.providers.SharedProviders
import events.RefreshMessagesEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import providers.NoOpTelemetryProvider
import queries.TripViewModel
import signals.DefaultSignalProvider
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class CommsCenterMessagePreviewsTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    /**
     * Builds one card's JSON. The id is reused in the image URL and in the referrer id cc.<id>,
     * and read sets the card's initial read state.
     */
    private fun card(id: String, title: String, read: Boolean) = """{"id":"$id","title":{"text":"$title","accessibility":null,"weight":"BOLD","size":null,"theme":null},
        "body":{"items":[{"text":"Your stay starts soon","accessibility":null,"weight":"NORMAL","size":null,"theme":null}]},"timing":null,
        "cardImage":{"image":{"url":"https://img.example/$id.png","description":null}},
        "clickTracking":{"linkName":"message","referrerId":"cc.$id","eventType":"CLICK"},"read":$read}"""

    @Test
    fun theMessagesShowUnderTheHeadingAndAnOpenedOneIsReadAndSelected() {
        val events = mutableListOf<FenroNixEvent>()
        val shown = ComposeHarness {
            """{"data":{"fenroNix":{"messagesPage":{"heading":{"text":"Messages","accessibility":null,"weight":"MEDIUM","size":"font__size__400","theme":null},
                "analytics":{"eventName":"cc.messages"},"banner":null,"emptyState":null,
                "cards":[${card("m1", "Booking confirmed", false)},${card("m2", "Check-in open", true)}],
                "impressions":[{"linkName":"messages shown","referrerId":"cc.shown","eventType":"IMPRESSION"}]}}}}"""
        }.show {
            // The providers are supplied as composition locals around the composable.
            CompositionLocalProvider(
                SharedProviders.signalProvider provides DefaultSignalProvider(),
                SharedProviders.telemetryProvider provides NoOpTelemetryProvider(),
            ) {
                CommsCenterMessagePreviews(paginationInput = PaginationInput(20), onAction = { events += it })
            }
        }

        // The page size given in PaginationInput reaches the single TripViewModel request.
        assertEquals(20, shown.fetched.filterIsInstance<TripViewModel>().single().paginationInput.size)
        assertTrue(shown.shows("Messages") && shown.shows("Check-in open"))
        // The impression comes from the page's impressions list. The page-view event joins the
        // analytics event name, Communication Center Messages and PageView.
        assertTrue("cc.shown messages shown IMPRESSION" in shown.events && "cc.messages Communication Center Messages PageView" in shown.events)
        // Finds the first node whose text includes the title and returns its content description,
        // which carries the card's read state.
        fun stateOf(title: String) = shown.nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == title } == true }
            .config.getOrNull(SemanticsProperties.ContentDescription)
        // Card m1 starts with read false, so its description is Unread message.
        assertEquals(listOf("Unread message"), stateOf("Booking confirmed"))

        shown.click("Booking confirmed")
        assertEquals("m1", (events.single() as FenroNixEvent.ConversationSelected).conversationId)
        assertTrue("cc.m1 message CLICK" in shown.events)
        // After the tap, the same card's description is Read message.
        assertEquals(listOf("Read message"), stateOf("Booking confirmed"))
    }

    @Test
    fun aRefreshShowsTheNewMessages() {
        // Counts how many times the harness asks for a response.
        var fetches = 0
        val signals = DefaultSignalProvider()
        val shown = ComposeHarness {
            // The first fetch returns only m1, and every later fetch adds m3. Seeing Trip updated
            // therefore shows that a second fetch happened and its result was rendered.
            val cards = if (++fetches == 1) card("m1", "Booking confirmed", false) else "${card("m1", "Booking confirmed", false)},${card("m3", "Trip updated", false)}"
            """{"data":{"fenroNix":{"messagesPage":{"heading":null,"analytics":null,"banner":null,"emptyState":null,"cards":[$cards],"impressions":[]}}}}"""
        }.show {
            CompositionLocalProvider(
                SharedProviders.signalProvider provides signals,
                SharedProviders.telemetryProvider provides NoOpTelemetryProvider(),
            ) {
                CommsCenterMessagePreviews(paginationInput = PaginationInput(20), onAction = {})
            }
        }
        assertTrue(shown.shows("Booking confirmed") && !shown.shows("Trip updated"))

        // The refresh is published on the same provider instance that was handed to the
        // composable.
        signals.publish(RefreshMessagesEvent())
        shown.idle()
        // Exactly one refetch follows the initial load.
        assertEquals(2, fetches)
        assertTrue(shown.shows("Trip updated"))
    }
}
