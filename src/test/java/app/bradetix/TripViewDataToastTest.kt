/*
 * Shows the save and erase toasts, each bound to its own SnackbarHostState, and starts a snackbar
 * on each from a LaunchedEffect. Both messages must appear, the erase toast must not draw its
 * "Undo" action, and clicking the save toast's action must make showSnackbar return
 * ActionPerformed.
 */
package app.bradetix

import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.LaunchedEffect
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class TripViewDataToastTest {
    /**
     * lateinit, because the harness is made inside the test but destroyed in the teardown.
     */
    private lateinit var shown: ComposeHarness

    @After
    fun tearDown() {
        shown.activity.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSaveToastsActionAnswersTheCallerAndTheEraseToastShowsNoAction() {
        val save = SnackbarHostState()
        val erase = SnackbarHostState()
        var saveResult: SnackbarResult? = null
        shown = ComposeHarness().show {
            TripViewDataSaveToast(save)
            TripViewDataEraseToast(erase)
            // showSnackbar suspends until the snackbar is dismissed or acted on, so saveResult
            // stays null until the click.
            LaunchedEffect(Unit) { saveResult = save.showSnackbar("Saved to your trip", "View trip") }
            LaunchedEffect(Unit) { erase.showSnackbar("Removed from your trip", "Undo") }
        }
        assertTrue(shown.shows("Saved to your trip"))
        assertTrue(shown.shows("Removed from your trip"))
        assertFalse(shown.shows("Undo"))
        shown.click("View trip")
        assertEquals(SnackbarResult.ActionPerformed, saveResult)
        // The erase snackbar is never acted on; dismissing it and idling lets its suspended
        // showSnackbar call end before teardown.
        erase.currentSnackbarData?.dismiss()
        shown.idle()
    }
}
