/*
 * Checks how the trip-item location query serializes its variables. It then shows the module
 * through its composer, starting from a default module state in which the map and text skeletons
 * appear. After the state switches to success with the parsed location, the heading and address
 * are shown in that order.
 */
package zenroria

import ancillary.TripItemLocationQuery
import androidx.compose.runtime.mutableStateOf
import app.content.ContextInput2
import app.content.ZenroRiaQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.parseJsonResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness
import uistate.ContentState
import uistate.ModuleState
import uistate.UiEvent

@RunWith(RobolectricTestRunner::class)
class ZenroRiaViewComponentComposerTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theModuleShowsItsSkeletonWhileLoadingThenTheItemsPlace() {
        val query = TripItemLocationQuery(ContextInput2(), ZenroRiaQuery("item-1", "view-1"))
        assertEquals(
            """{"context":{},"tripItemId":"item-1","tripViewId":"view-1"}""",
            buildJsonString { beginObject(); query.serializeVariables(this, CustomScalarAdapters.Empty); endObject() },
        )
        val data = query.parseJsonResponse("""{"data":{"tripItemLocation":{"heading":"Where you'll stay","address":"1 Harbour Street, Oslo"}}}""").data!!

        // state.value is read inside the content, so assigning a new state later recomposes the
        // module.
        val state = mutableStateOf(ModuleState<ContentState<*, *>>())
        val host = ComposeHarness().show {
            // The event flow is fresh, and nothing in the test emits to it.
            ZenroRiaViewComponentComposer.Compose(state.value, MutableSharedFlow<UiEvent>(), null)
        }
        assertTrue(host.tags().containsAll(listOf("LoadingSkeletonMap", "LoadingSkeletonText")))

        // Success needs both the success marker and a content state that wraps the parsed
        // response.
        state.value = ModuleState(ModuleState.UiStateSuccess, ContentState<TripItemLocationQuery.Response, Any>(data))
        host.idle()
        // Only the heading and address remain, so the skeletons have been replaced by the content.
        assertEquals(listOf("Where you'll stay", "1 Harbour Street, Oslo"), host.texts())
        host.close()
    }
}
