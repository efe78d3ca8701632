package destination.gallery

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.content.GalleryQueryKey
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

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun card(title: String, target: String) =
        """{"title":"$title","image":{"url":"https://example.test/$target.jpg"},"card":{"link":{"target":{"text":"$target"}}},
            "analytics":{"linkName":"$title card","referrerId":"gallery.$target","eventType":"CLICK"}}"""

    private val guide = """{"title":"Lisbon in three days","description":"Trams, tiles and tarts","accessibility":null,
        "image":{"url":"https://example.test/lisbon.jpg"},"badge":{"text":"New"},"link":{"action":{"resource":{"value":"https://example.test/guides/lisbon"}}},
        "impressionAnalytics":{"linkName":"guide shown","referrerId":"guides.lisbon","eventType":"IMPRESSION"},
        "clickAnalytics":{"linkName":"guide opened","referrerId":"guides.lisbon.click","eventType":"CLICK"}}"""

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
        val harness = ComposeHarness { query -> answer.takeIf { query is GalleryQueryKey } }.show {
            DiscoverDestinationGalleryContainer(onCategoryClick = { categories += it }, onSeeAllButton = { seeAll += it }, showSeeAll = true)
        }

        assertTrue(harness.fetched.single() is GalleryQueryKey)
        assertTrue(harness.shows("Inspiration"))
        assertTrue(harness.shows("Discover destinations"))
        assertTrue("gallery.impression gallery shown IMPRESSION" in harness.events)
        harness.click("Mountains")
        assertEquals(listOf("mountain"), categories)
        assertTrue("gallery.mountain.interaction Mountains card CLICK" in harness.events)
        harness.click("See all destinations")
        assertEquals(listOf("https://example.test/destinations"), seeAll)
    }

    @Test
    fun theGalleryPageShowsTheDestinationsAndTheGuidesWhichOpenTheirLinks() {
        val categories = mutableListOf<String>()
        val guides = mutableListOf<String>()
        var closed = 0
        val harness = ComposeHarness { query -> answer.takeIf { query is GalleryQueryKey } }.show {
            DestinationGalleryContainer(onCategoryClick = { categories += it }, onTravelGuideClick = { guides += it }, onToolbarClick = { closed++ })
        }

        assertTrue(harness.shows("Beaches"))
        assertTrue(harness.nodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Lisbon in three days, Trams, tiles and tarts, ") == true })
        harness.click("Beaches")
        harness.clickTag("ExploreAllGuidesCard")
        assertEquals(listOf("beach"), categories)
        assertEquals(listOf("https://example.test/guides/lisbon"), guides)
        assertTrue("guides.lisbon.click guide opened CLICK" in harness.events)
        harness.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Close") == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, closed)
    }

    @Test
    fun aFailedFetchOffersARetryThatFetchesAgain() {
        val harness = ComposeHarness { null }.show {
            DiscoverDestinationGalleryContainer(onCategoryClick = {}, onSeeAllButton = {}, showSeeAll = true)
        }
        harness.click("Try again")
        assertEquals(2, harness.fetched.size)
    }
}
