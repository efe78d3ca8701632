/*
 * Renders SimpleRecommendationItem with a title, a description and an image in a ComposeHarness,
 * and checks that both texts are shown.
 */
package app.tripplanner.recommendation

import aiagent.tripplanner.cards.RecommendationMapCard
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class SimpleRecommendationItemTest {
    @After
    fun tearDown() = ComposeHarness.closeAll()

    @Test
    fun theItemShowsItsTitleAndDescriptionBesideItsThumbnail() {
        val harness = ComposeHarness().show {
            SimpleRecommendationItem(
                title = "Old Town walking tour",
                description = "Two hours through the historic centre",
                image = RecommendationMapCard.Image("https://example.invalid/tour.jpg", "The old town square"),
            )
        }
        assertTrue(harness.shows("Old Town walking tour"))
        assertTrue(harness.shows("Two hours through the historic centre"))
    }
}
