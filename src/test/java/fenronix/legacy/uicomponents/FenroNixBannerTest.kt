/*
 * Checks that BannerContent, after leaving composition and being shown again, handles one
 * published AncillaryCardContent message only once. Performing the snackbar action repeatedly must
 * run the action handler a single time.
 */
package fenronix.legacy.uicomponents

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import events.AncillaryCardContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class FenroNixBannerTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun aBannerShownAgainShowsEachMessageOnce() {
        val host = SnackbarHostState()
        val bannerShown = mutableStateOf(true)
        var actions = 0
        val shown = ComposeHarness().show {
            val scope = rememberCoroutineScope()
            if (bannerShown.value) BannerContent(host, remember { AncillaryCardContent() }, scope) { actions++ }
        }
        // Toggling the flag takes BannerContent out of composition and composes it anew, before
        // any message is published.
        bannerShown.value = false
        shown.idle()
        bannerShown.value = true
        shown.idle()

        shown.signals.publish(AncillaryCardContent(AncillaryCardContent.Payload("Seat saved", "Undo")))
        shown.idle()
        // The action is attempted three times. The null-safe call does nothing once no snackbar is
        // current.
        repeat(3) {
            host.currentSnackbarData?.performAction()
            shown.idle()
        }
        // Three attempts must still produce exactly one handler call.
        assertEquals(1, actions)
    }
}
