/*
 * Covers four destination sections for place "p-9": heading tip, neighbourhoods, things to do and
 * expert tips. Each test answers with canned JSON and checks that the single recorded fetch
 * carries the place id or position it was given. It then checks the drawn texts. Where a section
 * has links, the test clicks them and compares the URLs the shared listener collected, in click
 * order.
 */
package destination

import destination.expertips.DestinationExpertTipsComponent
import destination.headingtip.DestinationRecommendationHeadingTip
import destination.neighborhoods.DestinationRecommendationNeighborhoods
import destination.thingstodo.DestinationRecommendationThingsToDo
import kq.HeadingTipQuery
import layouts.ExpertTipsLayout
import links.InboxButtonModel
import links.LinkClickListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import queries.AncillaryCardContent
import queries.DestinationExpertTipsData
import queries.ThingsToDoQuery
import testsupport.ComposeHarness

/** The destination's recommendation sections: each fetches its place's section and draws it; links go to the listener. */
@RunWith(RobolectricTestRunner::class)
class DestinationRecommendationSectionsTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    /**
     * Filled by the listener in click order. JUnit creates a new test instance for every test
     * method, so the list starts empty in each test.
     */
    private val links = mutableListOf<String>()
    private val listener = LinkClickListener { links += it }
    /**
     * Its label is clicked in the neighbourhoods test, and its URL must then follow the
     * neighbourhood's URL in links.
     */
    private val allGuides = InboxButtonModel("All guides", "https://example.test/guides")

    @Test
    fun theHeadingTipIsShownForItsPlace() {
        val shown = ComposeHarness { """{"data":{"destinationHeadingTip":{"heading":"Lisbon","tip":"Take the tram up the hill."}}}""" }
            .show { DestinationRecommendationHeadingTip(placeId = "p-9", inboxButtonModel = null) }
        assertEquals("p-9", (shown.fetched.single() as HeadingTipQuery).placeId)
        assertTrue(shown.texts().containsAll(listOf("Lisbon", "Take the tram up the hill.")))
    }

    @Test
    fun theNeighbourhoodsLinkToTheirPagesAndTheButtonToItsOwn() {
        // Belém has a null description and a null url; the test expects its name to be drawn
        // anyway.
        val shown = ComposeHarness {
            """{"data":{"destinationNeighborhoods":{"section":{"heading":"Where to stay","neighborhoods":[
                {"name":"Alfama","description":"Old town","url":"https://example.test/alfama"},{"name":"Belém","description":null,"url":null}]}}}}"""
        }.show { DestinationRecommendationNeighborhoods(placeId = "p-9", position = 2, linkClickListener = listener, buttonModel = allGuides) }
        // This section's fetch is checked by the position argument, 2, instead of the place id.
        assertEquals(2, (shown.fetched.single() as AncillaryCardContent).position)
        assertTrue(shown.texts().containsAll(listOf("Where to stay", "Old town", "Belém")))
        shown.click("Alfama")
        shown.click("All guides")
        // Order matters: Alfama's URL is sent first, then the button's own URL.
        assertEquals(listOf("https://example.test/alfama", "https://example.test/guides"), links)
    }

    @Test
    fun theThingsToDoLinkToTheirPages() {
        val shown = ComposeHarness {
            """{"data":{"destinationThingsToDo":{"heading":"Things to do","things":[{"title":"Castle","description":"Views over the city","url":"https://example.test/castle"}]}}}"""
        }.show { DestinationRecommendationThingsToDo(placeId = "p-9", linkClickListener = listener, model = null) }
        assertEquals("p-9", (shown.fetched.single() as ThingsToDoQuery).placeId)
        shown.click("Castle")
        assertEquals(listOf("https://example.test/castle"), links)
    }

    @Test
    fun theExpertTipsAreShownAndTheirImpressionTracked() {
        // The tips array ends with a null entry; the non-null tip's text and author must still be
        // drawn.
        val shown = ComposeHarness {
            """{"data":{"destinationExpertTips":{"title":"From our experts","tips":[{"__typename":"Tip","text":"Go early to the market.","author":"Ana"},null],
                "impression":{"__typename":"ClientSideAnalytics","linkName":"Expert tips","referrerId":"App.Dest.Tips","eventType":"IMPRESSION"}}}}"""
        }.show { DestinationExpertTipsComponent(placeId = "p-9", layout = ExpertTipsLayout.CAROUSEL) }
        assertEquals("p-9", (shown.fetched.single() as DestinationExpertTipsData).placeId)
        assertTrue(shown.texts().containsAll(listOf("From our experts", "Go early to the market.", "Ana")))
        // Events are recorded as "referrerId linkName eventType", and exactly one, the impression
        // from the answer's analytics block, is expected.
        assertEquals(listOf("App.Dest.Tips Expert tips IMPRESSION"), shown.events)
    }
}
