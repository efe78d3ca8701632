/*
 * Renders each flight-cancel screen in its own ComposeHarness, checks that it carries a tag named
 * after the screen, and clicks the control described as Close. Every action a screen hands to its
 * callback goes into one shared list, which must end with one CloseAction per screen, in the order
 * the screens were shown.
 */
package com.ixrezo.talravik.cancelBooking.flight.screens

import com.ixrezo.talravik.cancelBooking.flight.screens.confirmation.CancelConfirmationScreen
import com.ixrezo.talravik.cancelBooking.flight.screens.review.CancelReviewScreen
import com.ixrezo.talravik.common.action.TalraVikAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class CancelScreensTest {

    /**
     * Closes any harness that a failing assertion left open, since the explicit close() calls are
     * then skipped.
     */
    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun eachCancelScreenShowsUnderItsTagAndItsCloseButtonClosesTheFlow() {
        val actions = mutableListOf<TalraVikAction>()
        // The lambda is the screen's action callback, and it appends each emitted action to the
        // shared list.
        val review = ComposeHarness().show { CancelReviewScreen { actions += it } }
        assertTrue("CancelReviewScreen" in review.tags())
        review.click(description = "Close")
        // Closing the review host before showing the confirmation keeps the two screens' tags and
        // Close buttons apart.
        review.close()

        val confirmation = ComposeHarness().show { CancelConfirmationScreen { actions += it } }
        assertTrue("CancelConfirmationScreen" in confirmation.tags())
        confirmation.click(description = "Close")
        confirmation.close()

        // Both actions carry a null analytics list, so each Close button fired exactly once and
        // sent no analytics.
        assertEquals(listOf(TalraVikAction.CloseAction(null), TalraVikAction.CloseAction(null)), actions)
    }
}
