/*
 * Shows the credit card application form through ComposeHarness, using a JSON answer built by
 * form(). The answer has a visible part with one patterned input and a hidden part. One test types
 * into the field to check that the pattern's error blocks a submit and that a valid value lets it
 * through. The other marks the session expired and counts calls to the timeout handler.
 */
package creditcard.composables

import androidx.compose.ui.Modifier
import content.ApplicationInput
import events.FormNavigationEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class CreditCardApplicationFormTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    /**
     * Builds the answer, and only sessionExpired changes between calls. The input's pattern allows
     * digits only, and the second part has isVisible false.
     */
    private fun form(expired: Boolean) = """{"data":{"creditCardApplicationForm":{"sessionExpired":$expired,"parts":[
        {"isVisible":true,"header":"Apply","title":"Your income","subtitle":null,"notice":"Before tax","actions":[{"actionId":"submit","label":"Send"}],
         "inputs":[{"fieldId":"income","label":"Yearly income","value":"","pattern":"[0-9]+","errorMessage":"Numbers only","infoLink":null}]},
        {"isVisible":false,"header":null,"title":"Hidden part","subtitle":null,"notice":null,"inputs":[],"actions":[]}]}}}"""

    @Test
    fun aFieldThatBreaksItsPatternHoldsTheFormBackUntilItIsMended() {
        val events = mutableListOf<FormNavigationEvent>()
        val shown = ComposeHarness { form(expired = false) }.show {
            CreditCardApplicationForm(input = ApplicationInput("ONE_KEY"), modifier = Modifier, onNavigationEvent = { events += it }, acquisitionId = "acq-1", sessionTimeoutHandler = {})
        }
        // The hidden part's title must not be drawn.
        assertTrue(shown.texts().containsAll(listOf("Apply", "Your income", "Before tax")) && !shown.shows("Hidden part"))
        // 12k breaks the digits-only pattern.
        shown.type("income", "12k")
        assertTrue(shown.shows("Numbers only"))
        shown.click("Send")
        // Send hands nothing on while the error stands.
        assertTrue(events.isEmpty())

        shown.type("income", "52000")
        shown.click("Send")
        // The Submit carries the acquisitionId given to the form and each fieldId with its typed
        // value.
        assertEquals(listOf(FormNavigationEvent.Submit("acq-1", mapOf("income" to "52000"))), events)
    }

    @Test
    fun aFormWhoseSessionRanOutGoesToTheTimeoutHandler() {
        var timedOut = 0
        ComposeHarness { form(expired = true) }.show {
            CreditCardApplicationForm(input = ApplicationInput("ONE_KEY"), modifier = Modifier, onNavigationEvent = {}, acquisitionId = "acq-1", sessionTimeoutHandler = { timedOut++ })
        }
        // Showing an expired form calls the handler once, with no tap needed.
        assertEquals(1, timedOut)
    }
}
