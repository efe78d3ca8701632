/*
 * Shows ConfettiView in a ComposeHarness and finds its KonfettiView in the view tree. It then
 * waits in real time for the end callback. The harness is kept in a field so teardown can destroy
 * its activity.
 */
package app.notifications.cobrandbanner

import android.os.Looper
import androidx.compose.ui.unit.IntSize
import nl.dionsegijn.konfetti.KonfettiView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class ConfettiViewTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()
    private lateinit var shown: ComposeHarness

    @After
    fun tearDown() {
        shown.activity.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theBurstRunsOnTheBannerAndEndsOnceItsParticlesHaveFaded() {
        var ends = 0
        shown = ComposeHarness().show { ConfettiView(size = IntSize(400, 300), onAnimationEnd = { ends++ }) }
        val konfetti = shown.activity.get().window.decorView.findKonfetti()
        assertTrue(konfetti.isActive())
        assertEquals(0, ends)
        // The end waits on a coroutine delay (1.9 s of real time), not on the looper's clock.
        val until = System.currentTimeMillis() + 5000
        // Sleeps and drains the looper in turns until the callback fires or five seconds pass. The
        // assertion after the loop also checks that it fired exactly once.
        while (ends == 0 && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, ends)
    }

    /**
     * Depth-first search through the view tree. A view that is not a KonfettiView is cast to
     * ViewGroup, so a leaf that is neither throws. runCatching turns that failure into null, and
     * the search moves on to the next child. firstNotNullOf throws if no child yields a
     * KonfettiView.
     */
    private fun android.view.View.findKonfetti(): KonfettiView =
        this as? KonfettiView ?: (this as android.view.ViewGroup).let { group ->
            (0 until group.childCount).firstNotNullOf { runCatching { group.getChildAt(it).findKonfetti() }.getOrNull() }
        }
}
