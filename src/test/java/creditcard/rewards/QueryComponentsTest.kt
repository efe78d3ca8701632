/*
 * Shows the rewards activity Content through ComposeHarness and checks its rows and link. It then
 * takes the harness activity through a pause-to-resume cycle and counts
 * CreditCardRewardsActivityQuery fetches to confirm a return to the screen fetches again.
 */
package creditcard.rewards

import androidx.compose.ui.Modifier
import interaction.ClickEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import queries.CreditCardRewardsActivityQuery
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class QueryComponentsTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theRewardsActivityIsShownItsLinkOpensAndAReturnToTheScreenFetchesItAgain() {
        val clicks = mutableListOf<ClickEvent>()
        val shown = ComposeHarness {
            """{"data":{"creditCardRewardsActivity":{"heading":"Your card rewards","activities":[{"description":"Stay in Lisbon","amount":"+ 1,200 points"}],
                "link":{"text":"See all rewards","url":"https://example.test/rewards"}}}}"""
        }.show { Content(modifier = Modifier, onClick = { clicks += it }) }

        assertTrue(shown.texts().containsAll(listOf("Your card rewards", "Stay in Lisbon", "+ 1,200 points")))
        shown.click("See all rewards")
        assertEquals(listOf(ClickEvent("https://example.test/rewards")), clicks)

        // Exactly one fetch before the lifecycle change, so a second one can only come from the
        // return.
        assertEquals(1, shown.fetched.filterIsInstance<CreditCardRewardsActivityQuery>().size)
        // Drives the activity the way leaving it and coming back does, ending in resume.
        shown.activity.pause().stop().restart().start().resume()
        shown.idle()
        // The cycle added exactly one fetch.
        assertEquals(2, shown.fetched.filterIsInstance<CreditCardRewardsActivityQuery>().size)
    }
}
