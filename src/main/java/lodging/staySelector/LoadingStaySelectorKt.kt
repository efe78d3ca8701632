/*
 * Builds a stay-selector query from the search inputs, fetches it through a shared batching query
 * controller and renders the result inside a draggable section card. The request is remembered
 * against the four search inputs, and a LaunchedEffect keyed on that request starts a fetch
 * whenever it is rebuilt. The isNewRequest flag, set only while the request is rebuilt, makes that
 * composition show a loading response and suppress error content. A random session id is kept with
 * rememberSaveable, so it survives recreation and is passed to the controller.
 */
package lodging.staySelector

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import content.ContextInput
import app.content.FilterOption
import app.content.FlightSearchDetails
import content.SearchDestination
import graphql.Response
import fensarix.CardModel
import pc.w0_2
import app.providers.SharedUIUtils
import queries.StaySelectorRequest
import scopes.currentScope
import sharedui.SectionCard
import calnovan.viewmodel.QueryController
import java.util.UUID

@Composable
fun LoadingStaySelector(
    input: ContextInput = SharedUIUtils.defaultContextInput(),
    destination: SearchDestination,
    searchDetails: w0_2<FlightSearchDetails> = w0_2.a_2,
    filters: w0_2<FilterOption> = w0_2.a_2,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY,
    fetchStrategy: FetchStrategy = FetchStrategy.CACHE_FIRST,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    enableBatching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String = "LoadingStaySelector",
    sessionId: String = rememberSaveable { UUID.randomUUID().toString() },
    interaction: (CardModel) -> Unit
) {
    val coroutineScope = currentScope()
    // Set when the request is (re)built; a fresh request starts from the loading state
    var isNewRequest = false
    // The lambda runs only on the first composition or when one of the four keys changes, so
    // isNewRequest is true only on those compositions.
    val request = remember(input, destination, searchDetails, filters) {
        isNewRequest = true
        StaySelectorRequest(
            contextInput = input,
            destination = destination,
            searchDetails = searchDetails,
            filters = filters
        )
    }
    // The query options, the batching flag and the session id are all passed through to the shared
    // controller.
    val viewModel: QueryController<StaySelectorRequest.Result> =
        SharedUIUtils.sharedUIBatchingStateViewModel(
            queryOptions,
            false,
            enableBatching,
            sessionId
        )
    // The effect is keyed on the request instance, so a fetch starts only when the request is
    // rebuilt, and the previous effect is cancelled at that point.
    LaunchedEffect(request) {
        viewModel.fetchQueryWithMetadata(
            request,
            cacheStrategy,
            fetchStrategy,
            false,
            coroutineScope
        )
    }
    // If the filters change, for example, this composition starts from LoadingResponse(null)
    // rather than the previous request's result.
    val state = if (isNewRequest) {
        viewModel.state.collectAsStateWithLifecycle(Response.LoadingResponse(null))
    } else {
        viewModel.state.collectAsStateWithLifecycle()
    }
    val response = state.value
    SectionCard(title = title, isSectionDraggable = true, state = state) { _, _ ->
        LoadingStaySelectorContent(state, interaction)
    }
    // This is skipped on the composition where the request was rebuilt, so an error left by the
    // old request is not shown there.
    if (!isNewRequest && response is Response.ErrorResponse) {
        errorContent(response.throwable())
    }
}
