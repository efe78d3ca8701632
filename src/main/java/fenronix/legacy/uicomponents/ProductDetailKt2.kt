package fenronix.legacy.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.card.actions.FenroNixEvent
import app.content.ContextInput
import app.graphql.Response
import app.providers.SharedUIUtils
import app.recommendations.RecommendationsRequest
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import sharedui.fetch.FetchCallback
import statecollection.collectCurrentState
import statecollection.collectState

@Composable
fun ProductDetail(
    contextInput: ContextInput = SharedUIUtils.contextInputProvider(),
    messageId: String,

    // Fetch parameters
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault.DEFAULT,
    refresh: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = QueryComponentsProductDetailSingletons.instance.errorFallback,
    // Section card parameters
    title: String = "ProductDetail",
    queryKey: String = rememberSaveable { UUID.randomUUID().toString() },

    onAction: (FenroNixEvent) -> Unit,
    onBack: (() -> Unit)?


) {
    val navigator = CoroutineScopeProvider.navigator
    // True only in a composition where the request has just been (re)created
    var isNewRequest = false
    val request = remember(
        contextInput,
        messageId
    ) {
        // remember runs this block only on first composition or when contextInput or messageId
        // change, so the flag is set only then.
        isNewRequest = true
        RecommendationsRequest(
            contextInput = contextInput,
            messageId = messageId,
        )
    }
    val viewModel = SharedUIUtils.sharedUIBatchingStateViewModel(
        queryOptions,
        false,
        refresh = refresh,
        queryKey = queryKey,
    )
    // Keyed on request, so the automatic fetch (customFetch = false) runs once per request, not on
    // every recomposition.
    LaunchedEffect(request) {
        viewModel.fetchQueryWithMetadata(
            request = request,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            customFetch = false,
            navigator = navigator
        )
    }

    // Kept across recompositions until one of these keys changes. Calls from productDetail are
    // marked customFetch = true; the one-argument overload replaces only the fetch strategy for
    // that call.
    val callback = remember(viewModel, request, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override operator fun invoke() {
                viewModel.fetchQueryWithMetadata(
                    request = request,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    customFetch = true,
                    navigator = navigator,
                )
            }

            override operator fun invoke(fetchStrategy: FetchStrategy) {
                viewModel.fetchQueryWithMetadata(
                    request = request,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    customFetch = true,
                    navigator = navigator,
                )
            }
        }
    }

    // A new request starts collecting from a loading response with no data; later compositions
    // read the current state instead.
    val state = if (isNewRequest) {
        viewModel.state.collectState(Response.LoadingResponse(null))
    } else {
        viewModel.state.collectCurrentState()
    }

    // Read once into a local so the ErrorResponse check below can smart-cast it.
    val response = state.value
    SectionCard(
        enabled = true,
        title = title,
        state = state,
    ) { _, _ ->
        productDetail(
            state, callback, onAction, onBack
        )
    }
    // Skipped on the composition that creates a request, so an error is shown only once that
    // request's state is being read.
    if (!isNewRequest && response is Response.ErrorResponse) {
        errorContent(response.throwable)
    }
}
