/*
 * Shows a confirmation section: builds an ActionHandler from the context and transaction inputs,
 * fetches its data through a shared batching state holder, and renders the response in an
 * expandable SectionCard with ConfirmationContent. Data moves from inputs to the remembered
 * handler, to a LaunchedEffect fetch, to the holder's state, and then to the card. The local
 * isNewQuery flag is true only in the composition where the handler is recreated, and it chooses
 * both how state is collected and whether errors are shown.
 */
package ixtedor.confirmation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput
import app.content.ContextValue
import app.content.Placement
import app.content.TransactionCriteria
import app.graphql.Response
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flows.StateCollector
import optionals.AttachRecInputMapper
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import ux.ActionHandler
import java.util.UUID

@Composable
fun IxtedorConfirmationScreen(
    contextInput: ContextInput? = SharedUIUtils.rememberContextInput(),
    valueHolder: AttachRecInputMapper<ContextValue> = AttachRecInputMapper.DefaultValueHolder,
    placement: Placement,
    transactionCriteria: TransactionCriteria,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    useBatching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String? = "IxtedorConfirmationScreen",
    sessionId: String? = rememberSaveable { UUID.randomUUID().toString() }, modifier: Modifier, onButtonClick: (String) -> Unit,
    onConfirmationScreenLoaded: () -> Unit
) {
    // Passed to the fetch as its scopeOverride, so the fetch runs in this scope.
    val coroutineScope = CoroutineScopeProvider.rememberScope()
    // Set when the query is (re)created in this composition
    var isNewQuery = false
    // Only these four inputs are keys, so a change to any of them builds a new handler and
    // refetches; changing the cache or fetch strategy alone does not refetch.
    val actionHandler = remember(contextInput, valueHolder, placement, transactionCriteria) {
        // The remember calculation runs during composition, so this write happens before the flag
        // is read below.
        isNewQuery = true
        ActionHandler(
            contextInput = contextInput,
            valueHolder = valueHolder,
            placement = placement,
            transactionCriteria = transactionCriteria
        )
    }

    // The sessionId default is a rememberSaveable UUID, so the session stays the same across
    // recompositions.
    val queryController = SharedUIUtils.sharedUIBatchingStateViewModel<ActionHandler.Data>(
        queryOptions = queryOptions,
        isSecurityCard = false,
        persistentBatching = useBatching,
        sessionId = sessionId
    )

    // Trigger fetch when actionHandler changes, start call to fetch data
    LaunchedEffect(actionHandler) {
        queryController.fetchQueryWithMetadata(
            actionHandler = actionHandler,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            queryBatchingOverride = false,
            scopeOverride = coroutineScope,
        )
    }

    // A new query starts from a loading state instead of the previous query's result
    val queryStateResponse = if (isNewQuery) {
        StateCollector.collectAsState(
            queryController.state,
            Response.LoadingResponse(result = null)
        )
    } else {
        StateCollector.collectAsCurrentState(queryController.state)
    }
    // Read once so the content lambda and the error check see the same response.
    val queryResponse = queryStateResponse.value
    SectionCard(
        modifier = modifier,
        expandable = true,
        title = title,
        state = queryStateResponse,
        content = { modifier2, _ ->
            ConfirmationContent(
                response = queryResponse,
                modifier = modifier2,
                onButtonClick = onButtonClick,
                onConfirmationScreenLoaded = onConfirmationScreenLoaded
            )
        },
    )

    // An error is not passed on in the composition that creates a new query.
    if (!isNewQuery && queryResponse is Response.ErrorResponse) {
        errorContent(queryResponse.throwable)
    }
}
