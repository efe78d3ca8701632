/*
 * Renders errorView twice in one ComposeHarness, once with a message and once with a null one. The
 * message is shown as given, a null message falls back to the localized try-again text, and the
 * section carries its test tag.
 */
package app.trips.notes

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness
import yg0.ErrorInfo

@RunWith(RobolectricTestRunner::class)
class TripsNoteSheetErrorViewTest {
    @After
    fun tearDown() = ComposeHarness.closeAll()

    @Test
    fun theErrorSectionShowsTheErrorsMessageAndElseTheLocalizedTryAgain() {
        val harness = ComposeHarness().show {
            errorView(ErrorInfo("Notes are unavailable"))
            errorView(ErrorInfo(null))
        }
        assertTrue(harness.shows("Notes are unavailable"))
        assertTrue(harness.shows("Something went wrong. Please try again."))
        assertTrue(harness.tags().contains("SellaToNoteErrorSection"))
    }
}
