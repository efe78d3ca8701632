/*
 * Checks that the dalle-rio banner composable sends a query carrying a context input and draws the
 * text of both carousel card kinds from the canned JSON answer. The harness is closed after each
 * test.
 */
package dallerio

import androidx.compose.ui.Modifier
import bannerquery.DalleRioQuery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class DalleRioComponentTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theBannerIsFetchedWithTheContextAndItsCardsShown() {
        val shown = ComposeHarness {
            """{"data":{"dalleRio":{"heading":{"text":"Why book with us"},"disclosure":null,
                "carousel":{"items":[{"valuePropBannerCard":{"card":{"text":"Free cancellation"}}},{"promotionCard":{"content":{"text":"Member prices"}}}]}}}}"""
        }.show { DalleRioComponent(modifier = Modifier) }

        // Counts only DalleRioQuery fetches with a non-null contextInput, so other recorded
        // fetches do not change the count.
        assertEquals(1, shown.fetched.filterIsInstance<DalleRioQuery>().count { it.contextInput != null })
        assertTrue(shown.shows("Free cancellation") && shown.shows("Member prices"))
    }
}
