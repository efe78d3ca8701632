/*
 * Checks that ProductDetailsBottomButton shows its label and runs the click handler while visible,
 * and that it shows nothing once visible turns false.
 */
package com.ixrezo.productdetails.presentation

import androidx.compose.runtime.mutableStateOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class ProductDetailsBottomButtonTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theButtonShowsItsLabelWhileVisibleAndATapRunsTheHandler() {
        var taps = 0
        // Compose state, so changing it causes the button to recompose.
        val visible = mutableStateOf(true)
        val host = ComposeHarness().show {
            ProductDetailsBottomButton(visible = visible.value, buttonLabel = "Reserve") { taps++ }
        }
        host.click(text = "Reserve")
        assertEquals(1, taps)

        visible.value = false
        // Lets the recomposition finish before checking that the label is gone.
        host.idle()
        assertFalse(host.shows("Reserve"))
        host.close()
    }
}
