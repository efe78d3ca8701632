/*
 * Renders a legal collapsible section whose data comes from a query handler built from the baggage
 * query and session id. The first composition with a new handler starts a normal fetch through a
 * shared view model. A remembered callback lets content force a refetch. The view model's state is
 * collected and passed, with the content, into a section card, and errors are reported once the
 * handler is no longer new.
 */
package checkout.legal.collapsible

import queries.LegalCollapsibleQuery as ActionHandler2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.BaggageQuery
import app.content.LineOfBusiness2
import app.graphql.Response2 as DataResult
import app.providers.sharedUIViewModel
import app.providers.useContext
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectState
import flowstate.collectStateWithInitial
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

/**
 * Null cache or fetch strategies fall back to NONE and NETWORK_ONLY at each call. querySessionId
 * is saved, so it survives recreation.
 */
@Composable
fun LegalCollapsibleContainer(baggageQuery: BaggageQuery? = useContext(), sessionId: String, cacheStrategy: CacheStrategy? = CacheStrategy.NONE, fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY, queryOptions: QueryOptions = QueryOptions.BatchingDefault, keepAlive: Boolean = true, onError: @Composable (Throwable) -> Unit = {}, title: String = "LegalCollapsibleContainer", querySessionId: String = rememberSaveable { UUID.randomUUID().toString() }, modifier: Modifier, lineOfBusiness: LineOfBusiness2, buildVariant: String) {

    // Set when the action handler is (re)created during this composition
    var isNewQuery = false
    var actionHandler = remember(baggageQuery, sessionId) {
        // This runs only when baggageQuery or sessionId change. The flag is reset on every
        // recomposition, so it stays true for just that one pass.
        isNewQuery = true
        ActionHandler2(baggageQuery, sessionId)
    }

    var navigatorScope = CoroutineScopeProvider.currentNavigator

    var onFetchWithMetadata = sharedUIViewModel<ActionHandler2.Data>(queryOptions, false, keepAlive, querySessionId)

    // Keyed on the handler, so the unforced fetch runs once per new handler rather than on every
    // recomposition.
    LaunchedEffect(actionHandler) {
        onFetchWithMetadata.fetchQueryWithMetadata(actionHandler, cacheStrategy ?: CacheStrategy.NONE, fetchStrategy ?: FetchStrategy.NETWORK_ONLY, isForced = false, viewMetaData = navigatorScope)
    }

    val fetchCallback = remember(cacheStrategy, onFetchWithMetadata, actionHandler, fetchStrategy) {
        object: FetchCallback {
            /**
             * This overload uses the strategy supplied by the caller. The no-argument one below
             * uses the configured strategy. Both force the fetch.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                onFetchWithMetadata.fetchQueryWithMetadata(actionHandler, cacheStrategy ?: CacheStrategy.NONE, fetchStrategy, isForced = true, navigatorScope)
            }

            override fun invoke() {
                onFetchWithMetadata.fetchQueryWithMetadata(actionHandler, cacheStrategy ?: CacheStrategy.NONE, fetchStrategy ?: FetchStrategy.NETWORK_ONLY, isForced = true, navigatorScope)
            }
        }
    }

    // A newly created query starts from a loading state instead of the last known one
    val baggageFees = if (isNewQuery) {
        // For example, after sessionId changes, this pass shows LoadingResponse(null) instead of
        // the previous session's data.
        collectStateWithInitial(onFetchWithMetadata.state, DataResult.LoadingResponse(null))
    } else {
        collectState(onFetchWithMetadata.state)
    }

    val value = baggageFees.value

    SectionCard(modifier = modifier, enabled = true, title = title, state = baggageFees) { modifier, _ ->
        LegalCollapsibleContent(value, modifier, sessionId, lineOfBusiness, buildVariant, fetchCallback)
    }

    // Errors are only reported for a query that was not just created
    if (!isNewQuery && value is DataResult.ErrorResponse<*>) {
        // onError is composable and is called during composition, so it runs on each recomposition
        // while the error stays.
        onError(value.throwable)
    }
    
}
