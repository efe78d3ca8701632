/*
 * Shows a product-detail section for one message: a request is built from the context input and
 * message id, fetched through a shared view model, and the view model's state is drawn inside a
 * section card. A new request gets one unforced fetch when it appears, and the remembered callback
 * lets the content refetch it with force, optionally with another fetch strategy. A local flag
 * marks the composition in which the request was recreated, and that flag decides how state is
 * collected and whether errors are shown.
 */
package fenronix.legacy.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.card.actions.FenroNixEvent
import app.content.ContextInput
import app.graphql.Response2 as Response
import app.providers.rememberContextInput
import app.providers.sharedUIViewModel
import app.operations.ProductDetailQuery as RecommendationsRequest
import app.refresh.RefreshHandler
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import callbacks.FetchCallback
import flowstate.collectCurrentState
import flowstate.collectState

@Composable
fun ProductDetail(
    contextInput: ContextInput = rememberContextInput(),
    messageId: String,

    // Fetch parameters
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    refresh: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = @Composable { },
    // Section card parameters
    title: String = "ProductDetail",
    queryKey: String = rememberSaveable { UUID.randomUUID().toString() },

    onAction: (FenroNixEvent) -> Unit,
    onBack: (() -> Unit)?


) {
    val navigator = CoroutineScopeProvider.currentNavigator
    // True only in a composition where the request has just been (re)created
    var isNewRequest = false
    val request = remember(
        contextInput,
        messageId
    ) {
        // This block runs only on first composition or when contextInput or messageId changes, so
        // the flag stays false in every other recomposition.
        isNewRequest = true
        RecommendationsRequest(
            contextInput = contextInput,
            messageId = messageId,
        )
    }
    // queryKey defaults to a random UUID held by rememberSaveable, so the same key survives
    // recreation of this screen.
    val viewModel = sharedUIViewModel<RecommendationsRequest.Data>(queryOptions, false, refresh, queryKey)
    // This restarts only when the request instance changes, so plain recompositions don't refetch;
    // this first fetch is not forced.
    LaunchedEffect(request) {
        viewModel.fetchQueryWithMetadata(
            query = request,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isForced = false,
            viewMetaData = navigator
        )
    }

    // The callback is rebuilt when any key changes, so it always targets the current request and
    // strategies.
    val callback = remember(viewModel, request, cacheStrategy, fetchStrategy) {
        object : FetchCallback, RefreshHandler {
            override operator fun invoke() {
                viewModel.fetchQueryWithMetadata(
                    query = request,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isForced = true,
                    viewMetaData = navigator,
                )
            }

            /**
             * The parameter shadows the remembered fetchStrategy. For example,
             * invoke(FetchStrategy.NETWORK_ONLY) overrides the default while keeping the
             * remembered cache strategy.
             */
            override operator fun invoke(fetchStrategy: FetchStrategy) {
                viewModel.fetchQueryWithMetadata(
                    query = request,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isForced = true,
                    viewMetaData = navigator,
                )
            }
        }
    }

    // On the composition that created the request, collection is given LoadingResponse(null) to
    // start from. Later compositions read the view model's current state.
    val state = if (isNewRequest) {
        viewModel.state.collectState(Response.LoadingResponse(null))
    } else {
        viewModel.state.collectCurrentState()
    }

    val response = state.value
    SectionCard(
        enabled = true,
        title = title,
        state = state,
    ) { _, _ ->
        ProductDetail(
            state, callback, onAction, onBack
        )
    }
    // errorContent runs only from the second composition of a request on, and only while the
    // current response is an ErrorResponse.
    if (!isNewRequest && response is Response.ErrorResponse) {
        errorContent(response.throwable)
    }
}
