/*
 * Checks that onShown calls back once when the box first appears, not again on later idle passes,
 * and once more after the activity pauses and resumes.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class OnShownTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun aShownComposableIsReportedOnceWhileResumedAndAgainAfterTheScreenComesBack() {
        var shown = 0
        val host = ComposeHarness().show { Box(Modifier.size(100.dp).onShown("OnShownTest.box") { shown++ }) }
        // The first composition already reports the box once.
        assertEquals(1, shown)

        host.idle()
        // A further idle pass does not repeat the report.
        assertEquals(1, shown)

        // Pausing and then resuming the host activity counts as the screen coming back, so the
        // count rises to 2.
        host.activity.pause()
        host.idle()
        host.activity.resume()
        host.idle()
        assertEquals(2, shown)
        host.close()
    }
}
