package destination.gallery

import android.os.Looper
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
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun card(title: String, target: String) =
        """{"title":"$title","image":{"url":"https://example.test/$target.jpg"},"card":{"link":{"target":{"text":"$target"}}},
            "analytics":{"linkName":"$title card","referrerId":"gallery.$target","eventType":"CLICK"}}"""

    private val answer = """{"data":{"discoverDestinationGallery":{"heading":{"title":{"text":"Discover destinations","superText":"Inspiration"}},
        "carousel":{"items":[${card("Beaches", "beach")},${card("Mountains", "mountain")},${card("Cities", "city")}]},
        "seeAll":{"label":"See all destinations","url":"https://example.test/destinations"},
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
    fun aFailedFetchOffersARetryThatFetchesAgain() {
        val harness = ComposeHarness { null }.show {
            DiscoverDestinationGalleryContainer(onCategoryClick = {}, onSeeAllButton = {}, showSeeAll = true)
        }
        harness.click("Try again")
        assertEquals(2, harness.fetched.size)
    }
}
