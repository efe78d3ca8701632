/*
 * Shows the rewards benefits list from an answer holding one expandable benefit and one null
 * benefit, then expands the first and opens its link. The harness records each analytics event as
 * a single string of referrerId, linkName and eventType, which is checked after expanding.
 */
package creditcard.rewards.benefits

import androidx.compose.ui.Modifier
import interaction.ClickEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class CreditCardRewardsBenefitsTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    /**
     * collapsedLabel shows while expanded is false, and expandedLabel after the tap. The second
     * benefit is null, so the list has to draw past it.
     */
    private val answer = """{"data":{"creditCardRewardsBenefits":{"title":{"text":"Your card benefits"},"benefits":[
        {"benefit":{"content":[{"contentItem":{"text":"Earn 3x points on stays.","link":{"text":"Terms","url":"https://example.test/terms"}}}],
          "brandImage":null,"accessibility":{"expandedText":"Hide points","collapsedText":"Show points"},
          "expando":{"expandoFields":{"expanded":false,"expandedLabel":"Less about points","collapsedLabel":"Points on stays",
            "expandAnalytics":{"linkName":"Benefit expand","referrerId":"App.Benefit.Expand","eventType":"CLICK"},"collapseAnalytics":null}}}},
        {"benefit":null}]}}}"""

    @Test
    fun aBenefitExpandsWithItsAnalyticsAndItsLinkOpens() {
        val links = mutableListOf<ClickEvent>()
        val shown = ComposeHarness { answer }.show { CreditCardRewardsBenefits(modifier = Modifier, onLinkClick = { links += it }) }
        assertTrue(shown.texts().containsAll(listOf("Your card benefits", "Points on stays")))
        // The content text stays hidden while the benefit is collapsed.
        assertFalse(shown.shows("Earn 3x points"))

        shown.click("Points on stays")
        assertTrue(shown.shows("Less about points") && shown.shows("Earn 3x points on stays."))
        // Only expandAnalytics fires, written as referrerId, linkName and eventType with spaces
        // between.
        assertEquals(listOf("App.Benefit.Expand Benefit expand CLICK"), shown.events)

        // Terms belongs to the content item and is tapped after expanding, once that content is
        // drawn.
        shown.click("Terms")
        assertEquals(listOf(ClickEvent("https://example.test/terms")), links)
    }
}
