/*
 * Drives the destination gallery composables against one canned GraphQL answer built from string
 * templates. It covers the discover container's cards, see-all link and analytics, the full
 * gallery page whose pill filters narrow its guide list, and the all-guides view fed with data
 * parsed straight from the JSON. It also covers the retry offered when the answer is missing or
 * lacks filters. Each harness lambda answers only GalleryQueryKey queries and gives null for any
 * other.
 */
package destination.gallery

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.content.ContextInput2
import app.content.GalleryQueryKey
import app.graphql.ResponseMaps
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class DiscoverDestinationGalleryContainerTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    /**
     * Runs any tasks still queued on the Robolectric main looper after each test; JUnit does not
     * fix the order of this method and closeHarness.
     */
    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds one carousel item in which target serves as image name, link text and referrerId
     * suffix. For example, card("Mountains", "mountain") gives linkName "Mountains card" and
     * referrerId "gallery.mountain".
     */
    private fun card(title: String, target: String) =
        """{"title":"$title","image":{"url":"https://example.test/$target.jpg"},"card":{"link":{"target":{"text":"$target"}}},
            "analytics":{"linkName":"$title card","referrerId":"gallery.$target","eventType":"CLICK"}}"""

    /**
     * Template guide card; guide(title, id) below derives further cards from it by text
     * replacement.
     */
    private val guide = """{"title":"Lisbon in three days","description":"Trams, tiles and tarts","accessibility":null,
        "image":{"url":"https://example.test/lisbon.jpg"},"badge":{"text":"New"},"link":{"action":{"resource":{"value":"https://example.test/guides/lisbon"}}},
        "impressionAnalytics":{"linkName":"guide shown","referrerId":"guides.lisbon","eventType":"IMPRESSION"},
        "clickAnalytics":{"linkName":"guide opened","referrerId":"guides.lisbon.click","eventType":"CLICK"}}"""

    /**
     * Has no filters block, so DestinationGalleryContainer given only this answer offers a retry,
     * as aGalleryPageWithoutFiltersOffersARetry checks.
     */
    private val answer = """{"data":{"discoverDestinationGallery":{"heading":{"title":{"text":"Discover destinations","superText":"Inspiration"}},
        "carousel":{"items":[${card("Beaches", "beach")},${card("Mountains", "mountain")},${card("Cities", "city")}]},
        "seeAll":{"label":"See all destinations","url":"https://example.test/destinations"},
        "guides":{"cards":[$guide],"listAnalytics":{"linkName":"guides list","referrerId":"guides.list","eventType":"IMPRESSION"}},
        "impressionAnalytics":{"linkName":"gallery shown","referrerId":"gallery.impression","eventType":"IMPRESSION"},
        "scrollAnalytics":{"linkName":"gallery scrolled","referrerId":"gallery.scroll","eventType":"CLICK"}}}}"""

    @Test
    fun theGalleryIsFetchedAndItsCardsAndSeeAllLinkOpenTheirTargets() {
        val categories = mutableListOf<String>()
        val seeAll = mutableListOf<String>()
        // takeIf yields null for any query that is not a GalleryQueryKey.
        val harness = ComposeHarness { query -> answer.takeIf { query is GalleryQueryKey } }.show {
            DiscoverDestinationGalleryContainer(onCategoryClick = { categories += it }, onSeeAllButton = { seeAll += it }, showSeeAll = true)
        }

        assertTrue(harness.fetched.single() is GalleryQueryKey)
        assertTrue(harness.shows("Inspiration"))
        assertTrue(harness.shows("Discover destinations"))
        assertTrue("gallery.impression gallery shown IMPRESSION" in harness.events)
        harness.click("Mountains")
        assertEquals(listOf("mountain"), categories)
        // The expected referrerId is the card's "gallery.mountain" with ".interaction" appended,
        // so the click event carries that suffix.
        assertTrue("gallery.mountain.interaction Mountains card CLICK" in harness.events)
        harness.click("See all destinations")
        assertEquals(listOf("https://example.test/destinations"), seeAll)
    }

    private fun guide(title: String, id: String) = guide.replace("Lisbon in three days", title).replace("lisbon", id)

    /**
     * The id sets the referrerIds "pills.<id>.select" and "pills.<id>.remove".
     */
    private fun pill(id: String, text: String) = """{"id":"$id","text":"$text",
        "selectAnalytics":{"linkName":"$text selected","referrerId":"pills.$id.select","eventType":"CLICK"},
        "removeAnalytics":{"linkName":"$text removed","referrerId":"pills.$id.remove","eventType":"CLICK"}}"""

    /**
     * Begins with a comma and ends with four closing braces. Appending it to answer after cutting
     * answer's last three braces inserts filters inside discoverDestinationGallery and then closes
     * that object, data and the root again. Lisbon is listed under filter "0" only; Porto is
     * listed under "0" and "1".
     */
    private val filters = ""","filters":{"heading":"Explore guides","selectedId":null,
        "analytics":{"linkName":"filters shown","referrerId":"filters.impression","eventType":"IMPRESSION"},
        "pills":[${pill("0", "All")},${pill("1", "Food")}],
        "items":[{"filterIds":["0"],"card":${guide("Lisbon in three days", "lisbon")}},{"filterIds":["0","1"],"card":${guide("Porto by the river", "porto")}}]}}}}"""

    /**
     * A guide counts as shown only when some node's content description starts with its title
     * followed by ", ".
     */
    private fun guideShown(title: String, harness: ComposeHarness) =
        harness.nodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> d.startsWith("$title, ") } == true }

    @Test
    fun theGalleryPageFiltersItsGuidesByPillAndOpensTheirLinks() {
        val categories = mutableListOf<String>()
        val guides = mutableListOf<String>()
        var closed = 0
        // Result: the base answer plus the pills "All" (id 0) and "Food" (id 1) and the two
        // filtered guides.
        val page = answer.removeSuffix("}}}") + filters
        val harness = ComposeHarness { query -> page.takeIf { query is GalleryQueryKey } }.show {
            DestinationGalleryContainer(onCategoryClick = { categories += it }, onTravelGuideClick = { guides += it }, onToolbarClick = { closed++ })
        }

        assertTrue(harness.shows("Beaches"))
        assertTrue(harness.shows("Explore guides"))
        assertTrue(guideShown("Lisbon in three days", harness) && guideShown("Porto by the river", harness))
        harness.click("Food")
        // Choosing Food (id 1) hides Lisbon, whose filterIds hold only "0", and keeps Porto, whose
        // filterIds include "1".
        assertTrue(!guideShown("Lisbon in three days", harness) && guideShown("Porto by the river", harness))
        // Selecting Food sends both All's remove event and Food's select event.
        assertTrue("pills.0.remove All removed CLICK" in harness.events)
        assertTrue("pills.1.select Food selected CLICK" in harness.events)
        harness.click("Beaches")
        // With only Porto left after the Food filter, clicking the tagged guide card must yield
        // Porto's URL.
        harness.clickTag("ExploreAllGuidesCard")
        assertEquals(listOf("beach"), categories)
        assertEquals(listOf("https://example.test/guides/porto"), guides)
        harness.click(description = "Close")
        assertEquals(1, closed)
        // This referrerId appears nowhere in the answer JSON, so the back click's analytics are
        // supplied by the container itself.
        assertTrue("App.TravelGuideGallery.back.interaction back button click CLICK" in harness.events)
    }

    @Test
    fun theAllGuidesViewListsEveryGuideWhichOpensItsLink() {
        val guides = mutableListOf<String>()
        // Strips the {"data": wrapper and its closing brace, leaving only the data object for
        // ResponseMaps.read.
        val json = answer.substringAfter("{\"data\":").removeSuffix("}")
        // The query is built with an empty context and Optional.Absent only to turn the parsed map
        // into its data type; the view then gets that data directly.
        val data = GalleryQueryKey(ContextInput2(), Optional.Absent)
            .data(ResponseMaps.read(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty))
        val harness = ComposeHarness().show { ExploreAllGuidesView(data) { guides += it } }

        assertTrue(guideShown("Lisbon in three days", harness))
        // The answer holds a single guide, Lisbon, so the tagged card must open Lisbon's link.
        harness.clickTag("ExploreAllGuidesCard")
        assertEquals(listOf("https://example.test/guides/lisbon"), guides)
    }

    @Test
    fun aGalleryPageWithoutFiltersOffersARetry() {
        val harness = ComposeHarness { query -> answer.takeIf { query is GalleryQueryKey } }.show {
            DestinationGalleryContainer(onCategoryClick = {}, onTravelGuideClick = {}, onToolbarClick = {})
        }
        harness.click("Try again")
        // Two fetches: the first load and the one triggered by the retry, because this answer has
        // no filters block.
        assertEquals(2, harness.fetched.size)
    }

    @Test
    fun aFailedFetchOffersARetryThatFetchesAgain() {
        // Every query is answered with null, which must leave the container showing "Try again".
        val harness = ComposeHarness { null }.show {
            DiscoverDestinationGalleryContainer(onCategoryClick = {}, onSeeAllButton = {}, showSeeAll = true)
        }
        harness.click("Try again")
        assertEquals(2, harness.fetched.size)
    }
}
