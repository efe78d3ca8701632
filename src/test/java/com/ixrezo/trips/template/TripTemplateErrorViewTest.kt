/*
 * Renders the error view through its preview composable and checks which heading shows before and
 * after the Try again button is clicked.
 */
package com.ixrezo.trips.template

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class TripTemplateErrorViewTest {

    /**
     * Closes any host left open when an assertion fails before host.close() is reached.
     */
    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theHeadingFollowsTheConnectionAndTheButtonRefreshes() {
        val host = ComposeHarness().show { TripTemplateErrorViewPreview() }
        assertTrue(host.shows("Something went wrong, please try again"))

        // The preview's refresh goes offline, so the offline message replaces the other one.
        host.click(text = "Try again")
        assertTrue(host.shows("Check your connection and try again"))
        // Only one of the two headings shows at a time.
        assertFalse(host.shows("Something went wrong, please try again"))
        host.close()
    }
}
