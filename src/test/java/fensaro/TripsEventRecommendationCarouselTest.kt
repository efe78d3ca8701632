/*
 * Shows TripsEventRecommendationCarousel over a canned answer with one event. It checks that the
 * request carries the trip id and that the title and the event's secondary text render. It also
 * checks that tapping the event hands its URL and target to openUrl and sends its click analytics.
 */
package fensaro

import androidx.compose.ui.Modifier
import app.content.EventRecommendationRequest
import app.content.UrlTarget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recommendationqueries.AncillaryRequest
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class TripsEventRecommendationCarouselTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theTripsEventsShowAndATapOpensItsLinkAfterTrackingIt() {
        val opened = mutableListOf<Action>()
        val shown = ComposeHarness {
            """{"data":{"eventRecommendations":{"title":"Things to do","items":[{"label":"Jazz night","secondaries":["Fri 8 pm"],
                "accessibilityString":null,"image":null,
                "impressionAnalytics":{"linkName":"event shown","referrerId":"evt.shown","eventType":"IMPRESSION"},
                "action":{"target":"NEW_TAB","link":{"url":"https://events.example/jazz"},
                "analytics":{"linkName":"event tapped","referrerId":"evt.tap","eventType":"CLICK"}}}]}}}"""
        }.show {
            TripsEventRecommendationCarousel(
                eventsRecommendationRequest = EventRecommendationRequest("trip-1"),
                modifier = Modifier,
                openUrl = { _, action -> opened += action },
            )
        }

        // The trip id given in EventRecommendationRequest is wrapped in the single
        // AncillaryRequest that is sent.
        assertEquals("trip-1", shown.fetched.filterIsInstance<AncillaryRequest>().single().request.tripId)
        assertTrue(shown.shows("Things to do") && shown.shows("Fri 8 pm"))
        shown.click("Jazz night")
        // The action's link url and its NEW_TAB target become one Action, and the first openUrl
        // argument is ignored.
        assertEquals(listOf(Action("https://events.example/jazz", UrlTarget.NEW_TAB)), opened)
        // The click event uses the action's analytics rather than the item's impression analytics.
        assertTrue("evt.tap event tapped CLICK" in shown.events)
    }
}
