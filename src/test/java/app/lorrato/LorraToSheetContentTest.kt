/*
 * Renders LorraToSheetContent for a LorraTo model. It checks that the content heading, the item,
 * the count and the price appear, and that each footer button hands its BadgeState to onAction, in
 * click order.
 */
package app.lorrato

import android.os.Looper
import buttons.ButtonSize
import buttons.ButtonType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class LorraToSheetContentTest {
    private lateinit var shown: ComposeHarness

    @After
    fun tearDown() {
        shown.activity.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSheetBodyShowsItsPriceAndReportsItsButtonsActions() {
        val actions = mutableListOf<BadgeState>()
        // Each footer action holds a label, a button type, a flag and the badge state reported
        // when it is clicked.
        val lorraTo = LorraTo(
            "Your bundle", LorraTo.Header("Hotel and flight"),
            ContentUiModel(
                "Saved together", listOf(ContentUiModel.Item("hotel", "3 nights")),
                HeaderModel("2 items", "$420", "2 items for $420"),
                listOf(
                    FooterAction("Keep", ButtonType.Primary(ButtonSize.MEDIUM), true, BadgeState.BadgeShown),
                    FooterAction("Dismiss", ButtonType.Secondary(ButtonSize.MEDIUM), true, BadgeState.BadgeHidden),
                ),
            ),
        )
        shown = ComposeHarness().show { LorraToSheetContent(lorraTo, onAction = { actions += it }) }
        // containsAll means other texts, such as the title and header, may also appear; order is
        // not checked.
        assertTrue(shown.texts().containsAll(listOf("Saved together", "3 nights", "2 items", "$420")))
        shown.click("Keep")
        // Clicking "Keep" reports the BadgeShown state attached to that action.
        assertEquals(listOf(BadgeState.BadgeShown), actions)
        shown.click("Dismiss")
        // States build up in click order, so the second click adds BadgeHidden after the first.
        assertEquals(listOf(BadgeState.BadgeShown, BadgeState.BadgeHidden), actions)
    }
}
