/*
 * Checks that ToastBottomNotification shows a non-empty message and does not call toastConsumed
 * while showing it, and that an empty message shows no text.
 */
package com.ixrezo.profile.profilebase

import androidx.compose.runtime.mutableStateOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class ToastBottomNotificationTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun aMessageShowsAsAToastNotYetConsumedAndNoMessageShowsNone() {
        val message = mutableStateOf("Your email is saved")
        var consumed = 0
        val viewModel = object : ProfileBasePageViewModel {
            // Counts the call and clears the message, as a real consumer would.
            override fun toastConsumed() {
                consumed++
                message.value = ""
            }
        }
        val host = ComposeHarness().show { ToastBottomNotification(message.value, viewModel) }
        assertTrue(host.shows("Your email is saved"))
        // Showing the toast does not consume it.
        assertEquals(0, consumed)

        host.close()

        val none = ComposeHarness().show { ToastBottomNotification("", viewModel) }
        // An empty message produces no text at all.
        assertTrue(none.texts().isEmpty())
        assertEquals(0, consumed)
        none.close()
    }
}
