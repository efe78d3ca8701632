/*
 * Checks ProfileErrorDialogViewModel's two buttons, "Dismiss" and "Try again", in that order. Only
 * "Try again" sends an event, a ReloadAction with a null argument, and each button press emits one
 * dismissal.
 */
package com.ixrezo.profile.personalinfo

import org.robolectric.RuntimeEnvironment
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringProvider
import com.ixrezo.bookings.data.sdui.profile.SDUIProfileActions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileErrorDialogViewModelTest {

    @Test
    fun tryAgainReloadsThePageAndBothButtonsCloseTheDialog() {
        val events = mutableListOf<Event>()
        val viewModel = ProfileErrorDialogViewModel(
            StringProvider(RuntimeEnvironment.getApplication()),
            object : EventHandler {
                override fun takeEvent(event: Event) {
                    events += event
                }
            }
        )
        // Subscribes before any button runs, so every dismissal is counted.
        val closes = viewModel.dismissSubject.test()

        // Destructuring depends on the order of the buttons: dismiss first, then try again.
        val (dismiss, tryAgain) = viewModel.buttonStructure.buttons
        dismiss.action()
        // Dismiss closes the dialog but sends no event.
        assertEquals(emptyList<Event>(), events)
        tryAgain.action()

        assertEquals(listOf("Dismiss", "Try again"), viewModel.buttonStructure.buttons.map { it.text })
        assertEquals(listOf(Event.SDUIEvent(SDUIProfileActions.ReloadAction(null))), events)
        // Two dismissals, one for each button press.
        closes.assertValueCount(2)
    }
}
