/*
 * Renders the dorberia messaging for a property three times: with the prequal link requested,
 * without it, and with a null answer. The null answer must draw no text at all. A second test
 * renders LodgingInstallmentPlan straight from a model and expects its message to be the only
 * text.
 */
package dorberia

import lodging.LodgingInstallmentPlanModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import queries.QueryParams
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class DorbeRiaMessagingTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    private val answer = """{"data":{"dorbeRiaMessaging":{"primaryText":{"text":"From €40/mo with Affirm"},"linkText":"See if you prequalify"}}}"""

    @Test
    fun thePropertysMessagingIsFetchedAndShownWithTheLinkOnlyWhenPrequalIsAsked() {
        val withLink = ComposeHarness { answer }.show { DorbeRiaMessaging(propertyId = "h-12", showPrequal = true) }
        // single() fails if more than one fetch was recorded; the fetch must carry the property
        // id.
        assertEquals("h-12", (withLink.fetched.single() as QueryParams).propertyId)
        assertTrue(withLink.texts().containsAll(listOf("From €40/mo with Affirm", "See if you prequalify")))

        val withoutLink = ComposeHarness { answer }.show { DorbeRiaMessaging(propertyId = "h-12", showPrequal = false) }
        assertTrue("From €40/mo with Affirm" in withoutLink.texts())
        assertFalse("See if you prequalify" in withoutLink.texts())

        // A null dorbeRiaMessaging must leave the screen empty, even though showPrequal is true.
        val none = ComposeHarness { """{"data":{"dorbeRiaMessaging":null}}""" }.show { DorbeRiaMessaging(propertyId = "h-13", showPrequal = true) }
        assertTrue(none.texts().isEmpty())
    }

    @Test
    fun anInstallmentPlanShowsItsMessage() {
        val shown = ComposeHarness().show {
            LodgingInstallmentPlan(LodgingInstallmentPlanModel("4 payments of €25"), size = LodgingInstallmentSize.SMALL)
        }
        // Comparing the whole list rather than checking containment also proves that no other text
        // is drawn.
        assertEquals(listOf("4 payments of €25"), shown.texts())
    }
}
