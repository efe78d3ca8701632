/*
 * Builds a baggage exploration query from the context input and the optional mapper, then fetches
 * it through a shared batching view model and renders the result in a SectionCard. The query is
 * rebuilt only when either input changes, and each rebuild starts an automatic fetch. Reloads
 * requested from the content go through a remembered FetchCallback that reuses the same query and
 * strategies. The collected state feeds both the card and the optional error view.
 */
package creditcard.comparison

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.CardEvent
import app.content.ContentModel
import app.content.ContextInput
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import interaction.ClickEvent
import optionals.AttachRecInputMapper
import app.providers.useContext as contextInput
import app.providers.sharedUIViewModel as sharedUIBatchingStateViewModel
import queries.BaggageExplorationQuery
import callbacks.FetchCallback
import app.graphql.Response2 as Response
import scopes.navigator
import sharedui.SectionCard
import tracking.TrackingEvent
import java.util.UUID

/**
 * The default requestSessionId is created once and kept by rememberSaveable, so the same id
 * survives recomposition and saved-state restore.
 */
@Composable
fun CreditCardComparisonTableSection(
    baggageQuery: ContextInput = contextInput(),

    defaultResourceIdValueHolder: AttachRecInputMapper<ContentModel> = AttachRecInputMapper.absent(),

    cacheStrategy: CacheStrategy = CacheStrategy.NONE,

    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,

    queryOptions: QueryOptions = QueryOptions.BatchingDefault,

    collapseBlankCells: Boolean = true,

    /**
     * Optional callback for showing a custom error view. The error is coming from the provided query.
     */
    errorView: @Composable (Throwable) -> Unit = {},

    /**
     * Optional tag for the SectionCard.
     */
    customLogTag: String = "CreditCardComparisonTableSection",

    /**
     * Optional request session id
     */
    requestSessionId: String = rememberSaveable { UUID.randomUUID().toString() },

    /**
     * Callback for when the user clicks apply
     */
    onApplyClick: (ClickEvent, CardEvent) -> Unit,

    /**
     * Callback for internal link actions
     */
    onInternalLinkAction: (ClickEvent) -> Unit,

    /**
     * Trackers for various actions on the component
     */
    trackEvent: (TrackingEvent) -> Unit
) {
    // This scope is handed to every fetchQueryWithMetadata call below.
    val coroutineScope = navigator()
    // Set when the query is (re)created, so the state starts out as loading
    var isNewQuery = false
    // The block runs only when a key changes, so isNewQuery is true only in the composition that
    // built this query and false in later recompositions.
    val query = remember(baggageQuery, defaultResourceIdValueHolder) {
        isNewQuery = true
        BaggageExplorationQuery(baggageQuery, defaultResourceIdValueHolder)
    }
    val controller =
        sharedUIBatchingStateViewModel<BaggageExplorationQuery.Data>(
            queryOptions,
            false,
            collapseBlankCells,
            requestSessionId
        )
    // Keyed on query, so the fetch runs once per new query and the previous effect is cancelled;
    // it passes false where the callback passes true.
    LaunchedEffect(query) { // automatic initial refresh
        controller.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, false, coroutineScope)
    }
    // Keyed on every captured value so the callback never refetches with a stale query or
    // strategy.
    val callback = remember(controller, query, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override fun invoke() {
                controller.fetchQueryWithMetadata(
                    query,
                    cacheStrategy,
                    fetchStrategy,
                    true,
                    coroutineScope
                )
            }

            /**
             * Lets the caller override the fetch strategy; this parameter shadows the outer
             * fetchStrategy.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                controller.fetchQueryWithMetadata(
                    query,
                    cacheStrategy,
                    fetchStrategy,
                    true,
                    coroutineScope
                )
            }
        }
    }
    // For a fresh query the state starts as Loading(null), so the previous query's data or error
    // is not shown while the new fetch runs.
    val state = if (isNewQuery) {
        controller.state.collectAsStateWithLifecycle(Response.Loading(null))
    } else {
        controller.state.collectAsStateWithLifecycle()
    }
    val response = state.value
    SectionCard(
        enabled = true,
        title = customLogTag,
        state = state
    ) { _, _ ->
        CreditCardComparisonTableContent(
            state,
            onApplyClick,
            onInternalLinkAction,
            callback,
            trackEvent
        )
    }
    // Skipped in the composition that built a new query, since that state was forced to Loading.
    if (!isNewQuery && response is Response.ErrorResponse<*>) {
        errorView(response.throwable)
    }
}
