/*
 * Drives TripsToastManager inside a Compose harness: a published TripsSignal should show a
 * snackbar through a shared SnackbarHostState, record one impression, and call back when its
 * action is tapped.
 */
package trips.common.toast

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.remember
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness
import trips.TripsSignal

@RunWith(RobolectricTestRunner::class)
class TripsToastManagerTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun aTripsSignalShowsItsSnackbarSendsItsImpressionAndItsActionCallsBack() {
        var actions = 0
        val host = ComposeHarness().show {
            // The remembered state is shared by the manager, which posts messages, and by
            // SnackbarHost, which draws them; without the host nothing would reach the screen.
            val snackBarHostState = remember { SnackbarHostState() }
            TripsToastManager(snackBarHostState, onActionPerformed = { actions++ })
            SnackbarHost(snackBarHostState)
        }

        host.signals.publish(
            TripsSignal(TripsSignal.Payload("Saved to Lisbon trip", "Undo", ClientSideAnalytics("Saved toast", "trips.toast", null))),
        )
        // The snackbar may need several idle passes to appear, so the harness idles only while the
        // message is missing, at most 20 times.
        repeat(20) { if (!host.shows("Saved to Lisbon trip")) host.idle() }

        assertTrue(host.shows("Saved to Lisbon trip"))
        // Exactly one impression is recorded, built from the payload's analytics.
        assertEquals(listOf("trips.toast Saved toast IMPRESSION"), host.events)
        host.click(text = "Undo")
        // Idling lets the action callback run before the count is read.
        host.idle()
        assertEquals(1, actions)
    }
}
