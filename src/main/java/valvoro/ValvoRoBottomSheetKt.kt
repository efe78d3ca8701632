package valvoro

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.graphql.Response2 as Response
import app.providers.sharedUIViewModel
import app.providers.useContext
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import queries.PaymentMethodConflictsQuery
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

/**
 * Loads the payment method conflict query and renders its bottom sheet content inside a section card.
 *
 * @param contextInput Request context used to scope the query.
 * @param sessionId Session identifier passed to the query.
 * @param cacheStrategy Cache strategy applied to the initial and refresh fetches.
 * @param fetchStrategy Fetch strategy used for the initial fetch and for refreshes without an explicit strategy.
 * @param queryOptions Batching/query options for the query.
 * @param onError Optional error renderer for this load.
 * @param title Title passed to the section card.
 * @param isRefresh Refresh flag passed to the batching state controller.
 * @param queryKey Key for the batching state controller.
 * @param bottomSheetViewModel ViewModel that owns the conflict bottom sheet state.
 */
@Composable
fun ValvoRoBottomSheet(
    contextInput: ContextInput = useContext(),
    sessionId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    isRefresh: Boolean = true,
    onError: @Composable (Throwable) -> Unit = { error ->
        Column {
            androidx.compose.material.Text("ValvoRoBottomSheet error: ${error.message}")
        }
    },
    title: String = "ValvoRoBottomSheet",
    queryKey: String = rememberSaveable { UUID.randomUUID().toString() },
    bottomSheetViewModel: ValvoRoViewModel,
) {
    // Kept across recompositions and passed as viewModelScope to every fetch, so refreshes share
    // one scope.
    val coroutineScope = CoroutineScopeProvider.currentNavigator
    // Set when the query is (re)created in this composition.
    var isNewQuery = false
    // Keyed on contextInput and sessionId. isNewQuery is true only in the composition where the
    // block runs, so only when the query is built or rebuilt.
    val moduleInput = remember(contextInput, sessionId) {
        isNewQuery = true
        PaymentMethodConflictsQuery(contextInput = contextInput, sessionId = sessionId)
    }
    val effectiveContextController = sharedUIViewModel<PaymentMethodConflictsQuery.Data>(
        options = queryOptions,
        allowPartialSuccess = false,
        enableAutoPersistedQueries = isRefresh,
        key = queryKey,
    )

    // Keyed on the query instance, so the initial non-refresh fetch runs once per query. It does
    // not rerun on recomposition or when only the strategies change.
    LaunchedEffect(moduleInput) { effectiveContextController.fetchQueryWithMetadata(query = moduleInput, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy, isForced = false, viewMetaData = coroutineScope) }
    // Rebuilt when the controller, query or strategies change, so a refresh never fetches a
    // previous query or stale strategies.
    val callFetch = remember(effectiveContextController, moduleInput, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override fun invoke() {
                effectiveContextController.fetchQueryWithMetadata(query = moduleInput,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isForced = true,
                    viewMetaData = coroutineScope)
            }

            /**
             * This parameter shadows the outer fetchStrategy, so the caller's strategy wins.
             * cacheStrategy still comes from the composable.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                effectiveContextController.fetchQueryWithMetadata(query = moduleInput, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy, isForced = true, viewMetaData = coroutineScope)
            }
        }
    }

    // A freshly created query starts from a loading state; errors are only reported for an existing query.
    val response = if (isNewQuery) {
        // On the first frame for a new query, this shows loading rather than the controller's
        // current value, which may belong to the previous query.
        effectiveContextController.state.collectAsStateWithLifecycle(initialValue = Response.LoadingResponse(null))
    } else {
        effectiveContextController.state.collectAsStateWithLifecycle()
    }
    val result = response.value

    SectionCard(
        enabled = true,
        title = title,
        state = response,
    ) { _, _ ->
        PriceSummaryAction(data = result, viewModel = bottomSheetViewModel, callFetch = callFetch)
    }
    if (!isNewQuery && result is Response.ErrorResponse<*>) {
        onError(result.throwable)
    }
}
