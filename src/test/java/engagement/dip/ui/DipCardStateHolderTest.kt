/*
 * Shows DipCardStateHolder over a canned dip card answer. It checks that the composable makes a
 * single DipCardLoader request and renders the card message. It also checks that pressing the
 * card's button passes the button's action string and analytics on to onAction.
 */
package engagement.dip.ui

import androidx.compose.ui.Modifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness
import vo.DipCardLoader

@RunWith(RobolectricTestRunner::class)
class DipCardStateHolderTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theCardShowsAndItsButtonHandsOnItsAction() {
        val actions = mutableListOf<Pair<String, String?>>()
        val shown = ComposeHarness {
            """{"data":{"dipCard":{"heading":"Bundle and save","message":"Add a car to your flight","image":null,
                "button":{"text":"See cars","action":"https://cars.example/deal","analytics":{"linkName":"dip","referrerId":"dip.cars","eventType":"CLICK"}}}}}"""
        }.show {
            // The callback keeps only the referrer id from the analytics, or null when none
            // arrive.
            DipCardStateHolder(modifier = Modifier, onAction = { action, analytics -> actions += action to analytics?.referrerId })
        }

        assertEquals(1, shown.fetched.filterIsInstance<DipCardLoader>().size)
        assertTrue(shown.shows("Add a car to your flight"))
        shown.click("See cars")
        // The button's action URL and its referrerId from the answer arrive unchanged.
        assertEquals(listOf("https://cars.example/deal" to "dip.cars"), actions)
    }
}
