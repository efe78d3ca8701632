/*
 * Parses a canned view-stats answer through the real query and shows it in a Compose harness. It
 * checks that the message is the only text shown. It also checks that the cancel and link buttons,
 * found by test tag, each call their own callback once.
 */
package viewstats

import androidx.compose.runtime.mutableStateOf
import app.content.ClientContext
import app.content.ContextInput2
import app.graphql.Response2
import com.apollographql.apollo3.api.parseJsonResponse
import content.ViewStatsRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import queryinput.QueryInput
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class ViewStatsContentTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theAnsweredStatsShowUnderTheHeaderWhoseButtonsReachTheCaller() {
        val query = QueryInput(ContextInput2(), ClientContext(), ViewStatsRequest())
        val data = query.parseJsonResponse("""{"data":{"viewStats":{"message":"12 travellers viewed this today"}}}""").data!!
        // Separate counters show which callback each click reached.
        var dismissed = 0
        var linked = 0
        val host = ComposeHarness().show { ViewStatsContent(mutableStateOf(Response2.Success(data)), { dismissed++ }, { linked++ }) }

        assertEquals(listOf("12 travellers viewed this today"), host.texts())
        host.click(tag = "viewStatsCancel")
        host.click(tag = "viewStatsLink")
        // One call each means neither button triggered the other's callback.
        assertEquals(1 to 1, dismissed to linked)
        host.close()
    }
}
