/*
 * Checks that, with no overlay host provided, the default shows content in a dialog and passes a
 * back press through to the dismissal callback exactly once.
 */
package reviews.collection

import androidx.compose.material3.Text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class OverlayHostProviderTest {

    /**
     * Closes any harness that a failed test left open.
     */
    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun withNoHostProvidedTheContentShowsInADialogWhoseBackPassesTheDismissalThrough() {
        var dismissed = 0
        val host = ComposeHarness().show {
            LocalOverlayHost.current.show(onDismissRequest = { dismissed++ }) { Text("Write a review") }
        }
        assertTrue(host.shows("Write a review"))

        ShadowDialog.getLatestDialog().onBackPressed()
        host.idle()
        assertEquals(1, dismissed)
        host.close()
    }
}
