package product.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

import app.content.ContextInput
import app.content.ProductIdentifier
import app.graphql.Response
import app.providers.contextInputPrototype
import app.providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flows.collectAsState2
import flows.collectCurrentAsState
import query.ActionHandler
import scopes.navigator
import sharedui.SectionCard
import java.util.UUID

/**
 * Loads the toolbar title of a product and shows it in a section card.
 *
 * When the query was not newly created and the response is an error, [errorContent] is shown as well.
 */
@Composable
fun ProductToolbarTitle(
    contextInput: ContextInput = contextInputPrototype,
    productIdentifier: ProductIdentifier,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = { },
    title: String = "ProductToolbarTitle",
    stateKey: String = rememberSaveable { uuid() },
    toolbarAction: (ToolbarAction) -> Unit,
) {
    // Reset to false on every recomposition. Only the remember block below sets it, so it is true
    // just on first composition or when contextInput or productIdentifier changed.
    var isNewQuery = false
    val actionHandler = remember(
        contextInput,
        productIdentifier,
    ) {
        isNewQuery = true
        ActionHandler(
            contextInput,
            productIdentifier,
        )
    }

    val navigator = navigator()

    val queryController = sharedUIBatchingStateViewModel(
        queryOptions,
        false,
        batching,
        stateKey,
    )

    // Keyed on actionHandler, so the fetch runs again only when a new handler is created. A fetch
    // still running for the old handler is cancelled.
    LaunchedEffect(actionHandler) {
        queryController.fetchQueryWithMetadata(
            actionHandler,
            cacheStrategy,
            fetchStrategy,
            false,
            navigator
        )
    }

    // A newly created query starts out as loading; otherwise the controller's current state is used
    val state = if (isNewQuery) {
        queryController.state.collectAsState2(Response.LoadingResponse(null))
    } else {
        queryController.state.collectCurrentAsState()
    }
    val response = state.value

    SectionCard(enabled = true, flowTag = title, data = state) { _, _ ->
        ToolbarTitle(response, toolbarAction)
    }

    // If the query was not newly created and the response is an error, also render the errorContent
    if (!isNewQuery && response is Response.ErrorResponse) {
        errorContent(response.throwable)
    }
}

/**
 * The default stateKey is generated inside rememberSaveable, so the key stays the same when saved
 * state is restored.
 */
private fun uuid(): String = UUID.randomUUID().toString()
