/*
 * Runs a destination category query and shows its result in a section card. The query object is
 * rebuilt only when the context input or category id changes, and each rebuild starts a fetch
 * through a controller remembered for the options, batching flag and key. A refresh callback lets
 * the content refetch the same query. The controller's state flow feeds both the card and an
 * optional error renderer.
 */
package app.destination

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import contextmodel.ContextInput
import queries.DestinationCategoryQuery
import querydefaults.rememberContextInput
import querydefaults.rememberQueryController
import queryresult.Response
import calnovan.viewmodel.QueryController
import scopes.rememberNavigator
import sharedui.SectionCard
import java.util.UUID

@Composable
fun DestinationCategory(
    contextInput: ContextInput = rememberContextInput(),
    categoryId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Default,
    batchingEnabled: Boolean = true,
    errorRenderer: @Composable (Throwable) -> Unit = {},
    tag: String = "DestinationCategory",
    queryKey: String = rememberSaveable { UUID.randomUUID().toString() },
    onTravelGuideClick: (String) -> Unit,
    onBackClick: () -> Unit,
) {
    val navigator = rememberNavigator()
    // Set when the query is (re)created, so the previous result is not shown for it.
    var queryChanged = false
    // Keyed on the two query inputs, so this block, and the flag it sets, runs only on a
    // composition where one of them changed.
    val query = remember(contextInput, categoryId) {
        queryChanged = true
        DestinationCategoryQuery(contextInput, categoryId)
    }
    val queryController: QueryController<DestinationCategoryQuery.Data> =
        rememberQueryController(queryOptions, false, batchingEnabled, queryKey)
    // Restarts only when a new query object is created; refreshes go through the callback below
    // instead.
    LaunchedEffect(query) {
        queryController.fetch(query, cacheStrategy, fetchStrategy, false, navigator)
    }
    val refreshTrigger = remember(cacheStrategy, queryController, query, fetchStrategy) {
        object : FetchCallback {
            /**
             * The parameter shadows the outer strategy, so each refresh can use a different one.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryController.fetch(query, cacheStrategy, fetchStrategy, true, navigator)
            }

            // Refetches with the strategy the component was created with.
            override fun invoke() {
                queryController.fetch(query, cacheStrategy, fetchStrategy, true, navigator)
            }
        }
    }
    // On a composition that recreated the query, collection starts from LoadingResponse(null)
    // instead of the controller's current state.
    val state = if (queryChanged) {
        queryController.state.collectAsStateWithLifecycle(Response.LoadingResponse(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    val response = state.value
    SectionCard(enabled = true, tag = tag, state = state) { _, _ ->
        DestinationCategoryContent(state, onTravelGuideClick, onBackClick, refreshTrigger)
    }
    // Skipped on a composition that recreated the query.
    if (!queryChanged && response is Response.ErrorResponse) {
        errorRenderer(response.throwable)
    }
}
