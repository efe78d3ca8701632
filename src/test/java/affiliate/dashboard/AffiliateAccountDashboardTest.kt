/*
 * Renders AffiliateAccountDashboard from a canned dashboard answer. It checks that one
 * AffiliateAccountQuery is fetched and that the back label comes before the heading and the action
 * labels. It also checks that clicks reach onAction and onBack.
 */
package affiliate.dashboard

import android.os.Looper
import app.content.ClientContext
import models.DashboardActions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import queries.AffiliateAccountQuery
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class AffiliateAccountDashboardTest {
    @After
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theDashboardFromItsQueryHandsOnItsActionsAndItsBackButton() {
        val calls = mutableListOf<Any>()
        val shown = ComposeHarness {
            """{"data":{"affiliatesAccountDashboard":{"heading":"Your creator account","backLabel":"Back",
                "actions":[{"id":"earnings","label":"Earnings"},{"id":"payouts","label":"Payouts"}]}}}"""
        }.show {
            // Both callbacks append to one list, so the final assertion also checks the order in
            // which they fired.
            AffiliateAccountDashboard(clientContext = ClientContext(), onBack = { calls += "back" }, onAction = { calls += it })
        }

        assertEquals(1, shown.fetched.filterIsInstance<AffiliateAccountQuery>().size)
        assertEquals(listOf("Back", "Your creator account", "Earnings", "Payouts"), shown.texts())
        shown.click("Payouts")
        shown.click("Back")
        // onAction receives a DashboardAction made from the clicked entry's id and label, compared
        // by equality.
        assertEquals(listOf(DashboardActions.DashboardAction("payouts", "Payouts"), "back"), calls)
    }
}
