/*
 * Checks two flight details composables built from hand-made models. FlightDetailsPillsView must
 * report a tapped pill's index and send that pill's analytics. FlightDetailsInterlineMessage must
 * show its title and send its impression analytics once.
 */
package flightdetails.composable

import app.content.EventType2
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness
import wx2.FlightsSelectedJourneySection
import wx2.InterlineMessage

@RunWith(RobolectricTestRunner::class)
class FlightDetailsComposablesTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun aTappedJourneyPillSendsItsAnalyticsAndItsIndex() {
        val tapped = mutableListOf<Int>()
        // Only the second pill has analytics, so the event checked below can come only from the
        // Return pill.
        val section = FlightsSelectedJourneySection(listOf(
            FlightsSelectedJourneySection.Pill("Outbound", "Jun 2", null, null),
            FlightsSelectedJourneySection.Pill("Return", "Jun 9", null, ClientSideAnalytics("return pill", "fd.return", EventType2.CLICK)),
        ))
        val shown = ComposeHarness().show { FlightDetailsPillsView(flightsSelectedJourneySection = section, onPillClick = { tapped += it }) }

        shown.click("Return")
        // Pills are reported by zero-based position, and Return is the second pill.
        assertEquals(listOf(1), tapped)
        assertTrue("fd.return return pill CLICK" in shown.events)
    }

    @Test
    fun theInterlineMessageShowsItsTitleAndSendsItsAnalyticsOnce() {
        val message = InterlineMessage(
            InterlineMessage.Icon("SMALL", "", "https://img.example/airlines.png"),
            "Operated by two airlines",
            listOf(ClientSideAnalytics("interline shown", "fd.interline", EventType2.IMPRESSION)),
        )
        val shown = ComposeHarness().show { FlightDetailsInterlineMessage(message) }

        assertTrue(shown.shows("Operated by two airlines"))
        // The events list holds exactly one entry, so displaying the message sends the impression
        // once and sends nothing else.
        assertEquals(listOf("fd.interline interline shown IMPRESSION"), shown.events)
    }
}
