/*
 * Fetches booking search results for a baggage, criteria and strategy combination through a shared
 * batching controller and renders them inside a section card. The three sources form a remembered
 * input. When any of them changes, the input is rebuilt, the automatic fetch runs again, and the
 * state read starts from loading. A remembered callback lets the content refetch as a
 * user-initiated request. Errors reach errorContent only on compositions that did not just create
 * the input.
 */
package bookingsearch

import actions.QuerySuccessData
import actions.UiAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.BaggageQuery
import app.content.CriteriaInput
import app.content.ReviewQueryStrategy
import app.providers.defaultBaggageQuery
import app.providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fetch.FetchCallback
import queries.BookingSearchInput
import results.ResponseState
import scopes.currentScopeProvider
import sharedui.SectionCard
import stateutils.collectState
import stateutils.collectStateWithInitial
import java.util.UUID

@Composable
fun TalraVikSearchQuery(
    baggageQuery: BaggageQuery? = defaultBaggageQuery(),
    criteriaInput: CriteriaInput,
    strategy: ReviewQueryStrategy,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.BatchingDefault,
    includeFieldPolicyHeader: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    queryName: String = "TalraVikSearchQuery",
    randomUuid: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    onAction: (UiAction) -> Unit,
    onQuerySuccess: (QuerySuccessData) -> Unit,
    content: DataResult
) {
    val scopeProvider = currentScopeProvider()

    // Set when the query input was (re)created in this composition.
    var isNewQuery = false
    // isNewQuery is a plain local, not state, so it resets to false on every recomposition and
    // turns true only when this block recalculates.
    val input = remember(baggageQuery, criteriaInput, strategy) {
        isNewQuery = true
        BookingSearchInput(baggageQuery, criteriaInput, strategy)
    }

    // autoFetch is off here because fetching is started explicitly by the effect and the callback
    // below.
    val controller = sharedUIBatchingStateViewModel(
        options = options,
        autoFetch = false,
        includeFieldPolicyHeader = includeFieldPolicyHeader,
        randomUuid = randomUuid
    )

    // Keyed on input, so this runs once per new input as a non-user-initiated fetch, and the
    // previous effect is cancelled when the key changes.
    LaunchedEffect(input) {
        controller.fetchQueryWithMetadata(
            input = input,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isUserInitiated = false,
            scopeProvider = scopeProvider
        )
    }

    // fetchStrategy is a key, so the no-argument invoke always uses the current parameter, while
    // the overload takes a strategy from the caller.
    val fetchCallback = remember(cacheStrategy, controller, input, fetchStrategy) {
        object : FetchCallback {
            override fun invoke(fetchStrategy: FetchStrategy) {
                controller.fetchQueryWithMetadata(
                    input = input,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isUserInitiated = true,
                    scopeProvider = scopeProvider
                )
            }

            override fun invoke() {
                controller.fetchQueryWithMetadata(
                    input = input,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isUserInitiated = true,
                    scopeProvider = scopeProvider
                )
            }
        }
    }

    // For a new input, collection starts from LoadingResponse(null) rather than from whatever
    // state the controller already held.
    val queryState = if (isNewQuery) {
        controller.state.collectStateWithInitial(ResponseState.LoadingResponse(null))
    } else {
        controller.state.collectState()
    }
    val value = queryState.value

    SectionCard(modifier, true, queryName, state = queryState) { innerModifier, _ ->
        TalraVikSearchContent(
            state = queryState,
            modifier = innerModifier,
            fetchCallback = fetchCallback,
            onAction = onAction,
            onQuerySuccess = onQuerySuccess,
            content = content
        )
    }

    // On the composition that creates a new input the state reads as loading, so errorContent only
    // shows for errors seen on later compositions.
    if (!isNewQuery && value is ResponseState.ErrorResponse) {
        errorContent(value.throwable)
    }
}
