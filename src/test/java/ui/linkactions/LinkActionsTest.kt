/*
 * Checks handleLinkAction and handleLinkActionFragment against a recording Tracking stub: each
 * action handed to the callback is collected, and each trackEvent call is kept as its event name,
 * link name and event type.
 */
package ui.linkactions

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.clickstream.Event
import g80.UiLinkActionFragment
import hu3.ActionEvent
import links.LinkTarget
import org.junit.Assert.assertEquals
import org.junit.Test
import qg.ClickEvent
import tracking.Tracking

class LinkActionsTest {

    /**
     * One triple per trackEvent call, holding the event name, link name and event type.
     */
    private val sent = mutableListOf<Triple<String, String?, String?>>()
    private val tracking = object : Tracking {
        // Only trackEvent is observed; track discards its event.
        override fun track(event: Event, serverPayload: String?) = Unit
        override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
            sent += Triple(eventName, linkName, eventType)
        }
    }

    @Test
    fun aLinkOpensItsPageAndSendsAClickWhileAFragmentWithoutTargetOpensOutside() {
        val asked = mutableListOf<ActionEvent>()
        val link = ClickEvent(
            LinkTarget.INTERNAL,
            ClickEvent.Resource(ClickEvent.Value("https://example.test/trip/1")),
            ClickEvent.Analytics(ClientSideAnalytics("Open trip", "trips.link", null)),
        )
        // An INTERNAL link becomes ActionEvent.Link with its URL and sends a CLICK carrying its
        // analytics.
        handleLinkAction(link, tracking) { asked += it }
        // A fragment whose first argument is null becomes an external ActionEvent.Web, and its
        // analytics are sent with type IMPRESSION.
        handleLinkActionFragment(
            UiLinkActionFragment(null, UiLinkActionFragment.Resource("https://example.test/help"), UiLinkActionFragment.Analytics("Help", "trips.help")),
            tracking,
        ) { asked += it }
        // A null fragment adds neither an action nor an event, as the two lists below show.
        handleLinkActionFragment(null, tracking) { asked += it }

        assertEquals(
            listOf(ActionEvent.Link("https://example.test/trip/1"), ActionEvent.Web("https://example.test/help", isExternal = true)),
            asked,
        )
        // The order follows the calls: first the link's click, then the fragment's impression.
        assertEquals(listOf(Triple("trips.link", "Open trip", "CLICK"), Triple("trips.help", "Help", "IMPRESSION")), sent)
    }
}
