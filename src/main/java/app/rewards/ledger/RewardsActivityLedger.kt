/*
 * Renders a rewards activity ledger by building a QueryRefreshable from the context input and
 * three filter values, fetching it through a QueryController view model, and showing the result
 * inside a SectionCard. The query object is remembered per key set. Each new query triggers one
 * initial fetch, and a remembered callback lets the content retry with isRetry set. The
 * controller's state is collected with lifecycle awareness and drives both the card and the
 * content.
 */
package app.rewards.ledger

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.graphql.Response2
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import pc.w0_2
import queries.QueryRefreshable
import scopes.rememberCoroutineScopeProvider
import calnovan.viewmodel.QueryController
import sharedui.SectionCard
import viewmodels.queryViewModel
import viewmodels.rememberContextInput
import java.util.UUID

@Composable
public fun RewardsActivityLedger(
    contextInput: ContextInput = rememberContextInput(),
    brandFilter: w0_2<String> = w0_2.a_2,
    showDetails: w0_2<Boolean> = w0_2.a_2,
    showSummary: w0_2<Boolean> = w0_2.a_2,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    queryId: String = "RewardsActivityLedger",
    requestId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    onLinkClicked: (String) -> Unit,
    onBrandFilterUpdated: (String) -> Unit,
    ) {

    val coroutineScope = rememberCoroutineScopeProvider()

    // Becomes true when the query is created in this composition rather than taken from memory
    var isNewQuery = false
    // When any of the four keys changes, a new QueryRefreshable is built. Otherwise the instance
    // from the previous composition is reused.
    val query = remember(
          contextInput
        , brandFilter
        , showDetails
        , showSummary
    ) {
        // This lambda only runs on a key change, so the flag stays false on recompositions that
        // reuse the query.
        isNewQuery = true
        QueryRefreshable(
            contextInput,
            brandFilter,
            showDetails,
            showSummary,
        )
    }

    val viewModel: QueryController<QueryRefreshable.Data> = queryViewModel(queryOptions, false, batching, requestId)

    // Keyed on the query object, so the first non-retry fetch runs once per new query. The running
    // effect is cancelled when the keys change.
    LaunchedEffect(query) {
        viewModel.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, isRetry = false, coroutineScope)
    }

    // Rebuilt when the controller, query or strategies change, so a retry always targets the
    // current query.
    val errorHandler = remember(viewModel, query, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            /**
             * Retries using the fetch strategy chosen by the caller, ignoring the composable's own
             * fetchStrategy.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                viewModel.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, isRetry = true, coroutineScope)
            }

            /**
             * Retries with the composable's own fetchStrategy.
             */
            override fun invoke() {
                viewModel.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, isRetry = true, coroutineScope)
            }
        }
    }

    // A newly created query starts from a loading state instead of the controller's current value
    val latestState = if (isNewQuery) {
        viewModel.state.collectAsStateWithLifecycle(Response2.Loading(null))
    } else {
        viewModel.state.collectAsStateWithLifecycle()
    }
    val value = latestState.value

    SectionCard(
        modifier = modifier,
        expanded = true,
        queryId = queryId,
        state = latestState
    ) { modifier, _ ->
        RewardsActivityLedgerContent(
            value,
            modifier,
            errorHandler,
            onLinkClicked,
            onBrandFilterUpdated
        )
    }
    // On the composition that creates the query, errorContent is skipped even if the value is an
    // error.
    if (!isNewQuery && value is Response2.ErrorResponse) errorContent(value.throwable)
}
