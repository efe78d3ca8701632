/*
 * Renders ContactUsErrorView for a ValueHolder holding a title and a message. It checks that the
 * card carries only the "Contact Us Error" tag and shows both strings.
 */
package helpcenter.contactus

import android.os.Looper
import models.ValueHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class ContactUsErrorViewTest {
    /**
     * Closing all harnesses before idling the main looper lets any work queued during teardown
     * run.
     */
    @After
    fun idle() {
        ComposeHarness.closeAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theErrorCardShowsTheErrorsTitleAndMessage() {
        val shown = ComposeHarness().show { ContactUsErrorView(ValueHolder("We can't reach support", "Try again later")) }

        assertEquals(listOf("Contact Us Error"), shown.tags())
        assertTrue(shown.shows("We can't reach support"))
        assertTrue(shown.shows("Try again later"))
    }
}
