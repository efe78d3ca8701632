/*
 * Renders the destination hero for place "p-9" against canned answers. The first test checks that
 * the one fetch carries the place id and that the titles are drawn. It also checks that clicking
 * the hero icon hands the guide URL to the callback and sends its analytics as one event. The
 * second test removes the hero from composition and brings it back with the same composedQueryKey,
 * expecting no second fetch and the same text shown again.
 */
package destination.hero

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import request.AncillaryRequest
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class DestinationHeroContainerTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theHeroShowsItsPlaceAndItsIconOpensTheTravelGuideWithItsAnalytics() {
        val guides = mutableListOf<String>()
        val shown = ComposeHarness {
            """{"data":{"destinationHero":{"image":{"url":"https://example.test/lisbon.jpg","description":"Lisbon at dusk"},"superTitle":"Portugal",
                "title":"Lisbon","subtitle":"City of seven hills","travelGuide":{"iconName":"book","iconDescription":"Travel guide","url":"https://example.test/guide",
                "analytics":{"linkName":"Guide","referrerId":"App.Dest.Guide","eventType":"CLICK"}},"impressionAnalytics":null}}}"""
        }.show { DestinationHeroContainer(placeId = "p-9", showLoading = true, onTravelGuideClick = { guides += it }) }
        assertEquals("p-9", (shown.fetched.single() as AncillaryRequest).placeId)
        assertTrue(shown.texts().containsAll(listOf("City of seven hills", "Lisbon")))
        shown.click(tag = "DestinationHeroIcon")
        assertEquals(listOf("https://example.test/guide"), guides)
        assertEquals(listOf("App.Dest.Guide Guide CLICK"), shown.events)
    }

    @Test
    fun theHeroShownAgainWithItsQueryUnchangedShowsItsHeldResult() {
        // Read inside show's content, so writing it recomposes the content and removes or re-adds
        // the hero.
        var onScreen by mutableStateOf(true)
        val shown = ComposeHarness {
            """{"data":{"destinationHero":{"image":{"url":"https://example.test/lisbon.jpg","description":null},"superTitle":"Portugal","title":"Lisbon",
                "subtitle":"City of seven hills","travelGuide":{"iconName":"book","iconDescription":"Travel guide","url":"https://example.test/guide","analytics":null},"impressionAnalytics":null}}}"""
        }.show { if (onScreen) DestinationHeroContainer(placeId = "p-9", composedQueryKey = "hero", showLoading = false, onTravelGuideClick = {}) }
        onScreen = false
        // Each idle lets the pending recomposition run, so the hero really leaves composition
        // before it is shown again.
        shown.idle()
        onScreen = true
        shown.idle()
        // A single fetch across both appearances shows the held result was reused.
        assertEquals(1, shown.fetched.size)
        assertTrue(shown.shows("Lisbon"))
    }
}
