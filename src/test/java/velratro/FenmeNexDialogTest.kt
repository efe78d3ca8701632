/*
 * Renders the dialog in a Robolectric Compose harness whose query handler answers the prompt fetch
 * with canned JSON. It checks that the single fetch carried the given prompt id and that the
 * prompt and page titles appear. It then checks that Submit and Close each reach their own
 * callback, in click order.
 */
package velratro

import android.os.Looper
import fenmenex.FenmeNexPromptQuery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class FenmeNexDialogTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    /**
     * Runs whatever is still queued on the main looper after each test, so posted work is finished
     * before the next test starts.
     */
    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun thePromptIsFetchedAndShownAndItsButtonsSubmitAndDismiss() {
        val calls = mutableListOf<String>()
        // The handler echoes the requested prompt id back into the answer, so the data shown
        // belongs to the prompt the dialog asked for; the cast makes any other query kind fail the
        // test.
        val harness = ComposeHarness { query ->
            val prompt = query as FenmeNexPromptQuery
            """{"data":{"fenmeNexPromptById":{"__typename":"FenmeNexPrompt","id":"${prompt.promptId}","title":"How was your search?",
                "challenges":[],"pages":[{"__typename":"FenmeNexPage","id":"page-1","title":"Rate the results"}]}}}"""
        }.show {
            FenmeNexDialog(
                promptId = "prompt-7",
                onDismissRequest = { calls += "dismiss" },
                onSubmit = { calls += "submit" },
                promptContext = mapOf("page" to "search"),
                payload = null,
            )
        }

        assertEquals("prompt-7", (harness.fetched.single() as FenmeNexPromptQuery).promptId)
        assertTrue(harness.shows("How was your search?"))
        assertTrue(harness.shows("Rate the results"))
        harness.click("Submit")
        harness.click("Close")
        // The exact order, submit then dismiss, shows that each button called only its own
        // callback, once each.
        assertEquals(listOf("submit", "dismiss"), calls)
    }
}
