/*
 * Renders the cancel-confirmation footer from two card actions and checks the footer and button
 * tags and where each click goes. The first target fills only its first destination, whose text is
 * also the content description used to click it. The second target fills only its second
 * destination and is clicked by tag. Each click hands its own target to the matching callback.
 */
package bookingcancel.confirmation

import models.CancelConfirmationData
import models.ConfirmationTarget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class CancelConfirmationFooterTest {
    @After
    fun close() = ComposeHarness.closeAll()

    @Test
    fun eachActionShowsTheButtonsOfItsTargetsAndAClickHandsOnTheTarget() {
        val feedback = ConfirmationTarget(ConfirmationTarget.Destination("Tell us how it went"), null)
        val overview = ConfirmationTarget(null, ConfirmationTarget.Destination(null))
        val data = CancelConfirmationData(
            listOf(
                CancelConfirmationData.CardAction(CancelConfirmationData.ActionCard(CancelConfirmationData.Button("Share feedback", feedback))),
                CancelConfirmationData.CardAction(CancelConfirmationData.ActionCard(CancelConfirmationData.Button("View trip", overview))),
            )
        )
        val feedbackClicks = mutableListOf<ConfirmationTarget>()
        val overviewClicks = mutableListOf<ConfirmationTarget>()
        val shown = ComposeHarness().show {
            renderCancelConfirmationFooter(data, onTripOverviewClick = { overviewClicks += it }, onShareFeedbackClick = { feedbackClicks += it })
        }

        assertEquals(
            listOf("CancelConfirmationFooter", "CancelConfirmationFooterShareFeedbackButton", "CancelConfirmationFooterTripOverviewButton"),
            shown.tags()
        )
        shown.click(description = "Tell us how it went")
        assertEquals(listOf(feedback), feedbackClicks)
        shown.click(tag = "CancelConfirmationFooterTripOverviewButton")
        assertEquals(listOf(overview), overviewClicks)
        // Checked again after the overview click to show that click did not also reach the
        // feedback callback.
        assertEquals(listOf(feedback), feedbackClicks)
    }
}
