/*
 * Renders RecommendationsPolarisModule through a ComposeHarness whose lambda answers each query
 * with a JSON body, or with null so the fetch fails. The harness records every query it fetched.
 * The tests check that the placement ID reaches the query and that the response texts are shown.
 * They also check that onLoaded reports the outcome once and that a tapped component is reported
 * with its id and the analytics input passed in.
 */
package polaris.modules

import androidx.compose.ui.Modifier
import app.recommendations.RecommendationsPolarisQuery
import interactions.PolarisInteraction.RecommendationsEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import skeleton.SkeletonType
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class RecommendationsPolarisModuleTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun thePlacementIsFetchedAndATappedRecommendationIsReported() {
        val events = mutableListOf<RecommendationsEvent>()
        val loaded = mutableListOf<Boolean>()
        val analytics = PolarisAnalyticsInput("Homepage")
        // The response title embeds the placement ID, so seeing "Picked for home-top" proves the
        // ID reached the query.
        val shown = ComposeHarness { query ->
            val placement = (query as RecommendationsPolarisQuery).placementId
            """{"data":{"polarisExperience":{"title":"Picked for $placement",
                "components":[{"id":"c1","title":"Lisbon stays","subtitle":"From 80","link":"/lisbon"}]}}}"""
        }.show {
            RecommendationsPolarisModule(
                placementId = "home-top",
                modifier = Modifier,
                analyticsInput = analytics,
                skeletonType = SkeletonType.BLOCK,
                onDuiInteraction = { events += it },
                onLoaded = { loaded += it },
            )
        }

        assertEquals(listOf("home-top"), shown.fetched.map { (it as RecommendationsPolarisQuery).placementId })
        assertTrue(shown.shows("Picked for home-top") && shown.shows("From 80"))
        // onLoaded fires once, with true, after a successful load.
        assertEquals(listOf(true), loaded)
        shown.click(text = "Lisbon stays")
        assertEquals(listOf("c1"), events.map { it.component.id })
        // The reported event carries the same analytics input object the module was given.
        assertEquals(analytics, events.single().analyticsInput)
    }

    @Test
    fun aFailedFetchShowsTheErrorStateAndIsNotLoaded() {
        val loaded = mutableListOf<Boolean>()
        // Returning null for every query makes the fetch fail. The module then shows the
        // PrimaryErrorState tag and calls onLoaded once with false.
        val shown = ComposeHarness { null }.show {
            RecommendationsPolarisModule(
                placementId = "home-top",
                modifier = Modifier,
                analyticsInput = PolarisAnalyticsInput("Homepage"),
                skeletonType = SkeletonType.BLOCK,
                onDuiInteraction = {},
                onLoaded = { loaded += it },
            )
        }

        assertTrue("PrimaryErrorState" in shown.tags())
        assertEquals(listOf(false), loaded)
    }
}
