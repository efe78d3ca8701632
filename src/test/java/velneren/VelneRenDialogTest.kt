/*
 * Renders VelneRenDialog with a stub Tracking provided through SharedProviders and checks the
 * title, price lines, summary, action and disclaimer it shows. The dialog reads whether it is open
 * from a shared state map keyed by its dialogId. Tapping a summary action passes its id to
 * onAction, and tapping Close sends the dismiss analytics and writes false to the dialog's entry
 * in the map.
 */
package velneren

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateMapOf
import app.content.EventType2
import app.providers.SharedProviders
import com.eg.clickstream.Event
import fragments.AnalyticsEvent
import fragments.PriceSummaryData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pricemodels.PricePresentation
import testsupport.ComposeHarness
import tracking.Tracking
import tracking.TrackingProvider

@RunWith(RobolectricTestRunner::class)
class VelneRenDialogTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theOpenDialogShowsThePricesSummaryAndDisclaimersAndItsCloseTracksTheDismissalAndClosesIt() {
        val sent = mutableListOf<String>()
        // Records only the event name of each trackEvent call; track is ignored.
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                sent += eventName
            }
        }
        // A snapshot-state map, so writes made by the dialog are seen here and recompose it; the
        // price entry starts open.
        val dialogs = mutableStateMapOf("price" to true)
        val actions = mutableListOf<String>()
        val host = ComposeHarness().show {
            // The dialog takes its Tracking from this composition local, which is how the close
            // event reaches the sent list.
            CompositionLocalProvider(SharedProviders.trackingProvider provides TrackingProvider { tracking }) {
                VelneRenDialog(
                    dismissAnalytics = AnalyticsEvent("close", "price.dialog.closed", EventType2.CLICK),
                    title = "Price summary",
                    dialogState = dialogs,
                    dialogId = "price",
                    pricePresentation = PricePresentation(null, listOf(PricePresentation.LineItem("Seat 12A", "€25"))),
                    onAction = { actions += it },
                    summary = PriceSummaryData(listOf(PriceSummaryData.Line("Total", "€25")), listOf(PriceSummaryData.Action("details", "Price details"))),
                    ancillary = AncillaryRequest(listOf("Seat fees are not refundable")),
                )
            }
        }
        // The title, line item, its price, summary line, action label and ancillary disclaimer
        // should all be on screen at once.
        assertTrue(host.texts().containsAll(listOf("Price summary", "Seat 12A", "€25", "Total", "Price details", "Seat fees are not refundable")))

        host.click(text = "Price details")
        // The action's id, details, is what reaches onAction, not its label.
        assertEquals(listOf("details"), actions)
        host.click(description = "Close")
        // The recorded name is the AnalyticsEvent's second field, price.dialog.closed.
        assertEquals(listOf("price.dialog.closed"), sent)
        // Closing writes false to the dialog's own entry rather than removing it, so the lookup
        // gives false, not null.
        assertEquals(false, dialogs["price"])
        host.close()
    }
}
