/*
 * Renders AccountConnect through ComposeHarness in two cases. With a canned prompt, it checks that
 * one AccountConnectQuery is fetched, that the four texts appear in order and that each button
 * calls its own callback. With no answer, it checks that nothing is drawn and that onError
 * receives the failure.
 */
package affiliate2

import android.os.Looper
import app.content.ClientContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import queries.AccountConnectQuery
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class AccountConnectTest {
    /**
     * Records callback names in click order; JUnit's new instance per test gives each test an
     * empty list.
     */
    private val calls = mutableListOf<String>()

    @After
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun thePromptFromItsQuerySignsInOrCloses() {
        val shown = ComposeHarness {
            """{"data":{"affiliatesAccountConnect":{"heading":"Connect your account","message":"Earn on every booking",
                "signInLabel":"Sign in","dismissLabel":"Not now"}}}"""
        }.show {
            AccountConnect(clientContext = ClientContext(), onDismiss = { calls += "dismiss" }, onSignIn = { calls += "sign in" }, affiliateViewModel = AffiliateViewModel())
        }

        assertEquals(1, shown.fetched.filterIsInstance<AccountConnectQuery>().size)
        assertEquals(listOf("Connect your account", "Earn on every booking", "Sign in", "Not now"), shown.texts())
        shown.click("Sign in")
        shown.click("Not now")
        // Sign in was clicked before Not now, so the callbacks must have fired in that order.
        assertEquals(listOf("sign in", "dismiss"), calls)
    }

    @Test
    fun aFailedQueryShowsNothingAndReachesOnError() {
        val errors = mutableListOf<Throwable>()
        // An answer block that returns null leaves the query with no answer, which this test
        // expects to surface as the failure checked below.
        val shown = ComposeHarness { null }.show {
            AccountConnect(clientContext = ClientContext(), onError = { errors += it }, onDismiss = {}, onSignIn = {}, affiliateViewModel = AffiliateViewModel())
        }

        assertEquals(emptyList<String>(), shown.texts())
        // Only the first error is checked, by its message.
        assertEquals("no answer", errors.first().message)
    }
}
