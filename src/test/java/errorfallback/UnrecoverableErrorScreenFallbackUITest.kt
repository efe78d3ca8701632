/*
 * Checks that UnrecoverableErrorScreenFallbackUI renders the heading it is given and that its Go
 * back button calls the click handler once.
 */
package errorfallback

import androidx.compose.ui.Modifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class UnrecoverableErrorScreenFallbackUITest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theHeadingShowsAndTheButtonAsksWithNoUrl() {
        val clicks = mutableListOf<Pair<String?, Boolean>>()
        val shown = ComposeHarness().show {
            UnrecoverableErrorScreenFallbackUI(Modifier, "Something went wrong") { url, external -> clicks += url to external }
        }

        assertTrue(shown.shows("Something went wrong"))
        shown.click("Go back")
        // The single recorded click has url null and external false.
        assertEquals(listOf<Pair<String?, Boolean>>(null to false), clicks)
    }
}
