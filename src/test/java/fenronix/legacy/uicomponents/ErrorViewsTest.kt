/*
 * Checks two error views. ServiceErrorView shows the message of its QueryDefaults.Text error type
 * and runs that type's lambda from its Try again button. AppShellOfflineErrorView shows its
 * offline text and runs its lambda from Reload this page.
 */
package fenronix.legacy.uicomponents

import common.QueryDefaults
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class ErrorViewsTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theServiceErrorShowsItsMessageAndItsButtonRetries() {
        var retries = 0
        // The retry callback travels inside the error type itself and is not passed to the view
        // separately.
        val shown = ComposeHarness().show { ServiceErrorView(errorType = QueryDefaults.Text("We couldn't load your messages") { retries++ }) }

        assertTrue(shown.shows("We couldn't load your messages"))
        shown.click("Try again")
        assertEquals(1, retries)
    }

    @Test
    fun theOfflineViewReloadsWhenItsButtonIsTapped() {
        var reloads = 0
        val shown = ComposeHarness().show { AppShellOfflineErrorView { reloads++ } }

        assertTrue(shown.shows("You're offline"))
        shown.click("Reload this page")
        assertEquals(1, reloads)
    }
}
