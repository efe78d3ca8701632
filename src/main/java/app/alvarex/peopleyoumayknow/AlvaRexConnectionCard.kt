/*
 * Shows a section card backed by a CardQuery that a shared batching view model fetches. The query
 * is rebuilt only when contextInput or clientContex change. That rebuild restarts the fetch and
 * marks the composition as loading, which seeds the collected state and suppresses error content.
 * Content gets clientContext, a separate parameter from the one the query uses.
 */
package app.alvarex.peopleyoumayknow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.d_2
import app.graphql.Response2
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import lifecyclestate.collectState
import lifecyclestate.collectStateWithInitial
import app.content.ClientContext2
import app.content.ContextInput2
import queries.CardQuery
import scopes.rememberCoroutineScope
import sharedui.SectionCard
import java.util.UUID

@Composable
fun AlvaRexConnectionCard(
    contextInput: ContextInput2? = SharedUIUtils.createContextInputProvider(),
    clientContex: ClientContext2,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault.DEFAULT,
    batchingEnabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = ListingsHeaderArgs.defaultErrorContent(),
    title: String? = "AlvaRexConnectionCard",
    cardKey: String? = rememberSaveable { UUID.randomUUID().toString() },
    onDismiss: () -> Unit,
    clientContext: ClientContext2,
    navController: d_2
) {
    // Becomes true only in the composition where a new query instance is created
    var isLoading = false
    val scope = rememberCoroutineScope()
    val queryModel =
        remember(contextInput, clientContex) {
            // Runs only inside the remember calculation, so a recomposition with unchanged keys
            // leaves isLoading false.
            isLoading = true
            CardQuery(contextInput, clientContex)
        }
    val vm =
        SharedUIUtils.sharedUIBatchingStateViewModel(
            queryOptions, false, batchingEnabled = batchingEnabled, cardKey = cardKey)
    // Keyed on the query instance, so the fetch restarts only when remember returns a new
    // CardQuery, not on every recomposition.
    LaunchedEffect(queryModel) {
        vm.fetchQueryWithMetadata(
            queryModel,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            false,
            coroutineScope = scope)
    }
    // In the composition that built a new query, collection starts from LoadingResponse(null)
    // instead of the view model's previous state.
    val card =
        if (isLoading) vm.state.collectStateWithInitial(Response2.LoadingResponse(null))
        else vm.state.collectState()
    val response = card.value
    SectionCard(enabled = true, componentName = title, state = card) { _, _ ->
        Content(card, onDismiss, clientContext, navController)
    }
    // In that same composition, error content is skipped even if response is an ErrorResponse.
    if (!isLoading && response is Response2.ErrorResponse) {
        errorContent.invoke(response.exception)
    }
}
