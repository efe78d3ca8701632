/*
 * Checks, under Robolectric, that the AI agent banner fetches its content once, draws the heading
 * followed by each suggestion, and that a tap on a suggestion both stores it in the shared
 * selection state and fires the action callback. The harness answers the banner's query with the
 * JSON from its lambda, and it reports the requests fetched, the texts drawn and the clicks made.
 */
package aiagent

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.content.AiAgentEntryPointContextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import query.AiAgentRequest
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class AiAgentBannerTest {
    @After
    fun idle() {
        // Runs any main-looper work still queued, so that posted tasks don't carry over into the
        // next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSuggestedQuestionBecomesTheSelectedOneAndOpensTheAgent() {
        val selected = mutableStateOf("")
        var opened = 0
        val shown = ComposeHarness {
            """{"data":{"aiAgentBanner":{"heading":"Plan with our assistant","suggestions":["Beach hotels in May","Family stays nearby"]}}}"""
        }.show {
            AiAgentBanner(
                aiAgentEntryPointContextInput = AiAgentEntryPointContextInput(),
                selectedSuggestionState = selected,
                modifier = Modifier,
                onAction = { opened++ },
            )
        }

        // Filtering by type ignores any other request the harness saw; exactly one must be the
        // banner's query.
        assertEquals(1, shown.fetched.filterIsInstance<AiAgentRequest>().size)
        // The order is checked: the heading comes first, then the suggestions in the order of the
        // JSON array.
        assertEquals(listOf("Plan with our assistant", "Beach hotels in May", "Family stays nearby"), shown.texts())
        // A single click must do both things below: set the state and raise opened from 0 to 1.
        shown.click("Family stays nearby")
        assertEquals("Family stays nearby", selected.value)
        assertEquals(1, opened)
    }
}
