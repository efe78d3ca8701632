/*
 * Builds an IxveLorQuery from the two context inputs and fetches it in the foreground through a
 * shared UI view model, but only on the composition where the query was just created. It also
 * hands out a refresh callback that refetches in the background. The view model's state becomes
 * Compose state and goes to SectionCard, which renders IxveLorMarqueeContainer. isInitialLoad is a
 * plain local reset on every pass, so the query's remember block must run before the fetch and the
 * state choice read it.
 */
package ixvelor.marquee

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput
import app.content.IxveLorContextInput
import app.graphql.Response.ErrorResponse
import app.graphql.Response.LoadingResponse
import app.interaction.QueryConfig
import app.providers.rememberContextInput
import app.sharedui.viewmodel.rememberSharedUiViewModel
import app.ixvelor.query.IxveLorQuery
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fetch.FetchCallback
import flowstate.mapAsState
import flowstate.mapCurrentAsState
import scopes.rememberCoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

/**
 * The id default comes from rememberSaveable, so one random UUID survives recomposition and
 * saved-state restore before being passed to rememberSharedUiViewModel.
 */
@Composable
fun IxveLorMarqueeContainer_v3(
    contextInput: ContextInput = rememberContextInput(),
    ixveLorContext: IxveLorContextInput,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    prefetch: Boolean = true,
    placeholder: @Composable ((Throwable) -> Unit) = {},
    tag: String = "IxveLorMarqueeContainer_v3",
    id: String = rememberSaveable { generateId() },
    modifier: Modifier,
    isExpanded: Boolean,
    isDismissed: Boolean,
    onIxveLorInteraction: ((QueryConfig) -> Unit),
    onImpressionAction: ((List<String>) -> Unit)
) {

    val coroutineScope = rememberCoroutineScopeProvider()
    // Set only when the query is (re)created, i.e. on first composition or when its inputs change
    var isInitialLoad = false
    val query = remember(contextInput, ixveLorContext) {
        // This block runs only when contextInput or ixveLorContext changes, so the flag
        // is true for exactly one composition per query and false on every other pass.
        isInitialLoad = true
        IxveLorQuery(contextInput, ixveLorContext)
    }
    val sharedUiViewModel = rememberSharedUiViewModel(queryOptions, false, prefetch, id)
    if (isInitialLoad){
        // This call sits in the composition body, so the isInitialLoad guard is what keeps
        // recompositions from starting new fetches.
        sharedUiViewModel.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, background = false, coroutineScope)
    }
    // The callback is rebuilt when any key changes; coroutineScope is not a key. The overload's
    // fetchStrategy parameter shadows the outer one, so a caller can change it for one refresh
    // while cacheStrategy stays fixed.
    val refresh = remember(sharedUiViewModel, query, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override fun invoke() {
                sharedUiViewModel.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, background = true, coroutineScope)
            }
            override fun invoke(fetchStrategy: FetchStrategy) {
                sharedUiViewModel.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, background = true, coroutineScope)
            }
        }
    }

    // A freshly created query starts out in the loading state
    val state = when (isInitialLoad){
        // The initial value means the first frame after a query change shows loading rather than
        // the previous query's result.
        true-> sharedUiViewModel.state.mapAsState(initialValue = LoadingResponse(null))
        else-> sharedUiViewModel.state.mapCurrentAsState()
    }
    val stateValue = state.value

    SectionCard(modifier, true, tag, state = state, content = { modifier1, _ ->
        IxveLorMarqueeContainer(stateValue, modifier1, refresh, isExpanded, isDismissed, onIxveLorInteraction, onImpressionAction, ixveLorContext)
    })

    // The placeholder runs only on later passes, after SectionCard, and receives the error's
    // throwable.
    if (!isInitialLoad && stateValue is ErrorResponse) {
        placeholder.invoke(stateValue.throwable)
    }

}

/**
 * Each call returns a new random UUID string.
 */
fun generateId(): String = UUID.randomUUID().toString()
