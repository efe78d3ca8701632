/*
 * Builds a request from the context and value holder and passes it, with the options and request
 * id, to a batching view model whose state is shown in a section card. A fetch starts whenever the
 * remembered request changes, and the same request can be fetched again through the callback
 * handed to the content. Whether the request was created in this composition decides both how the
 * state is collected and whether errorContent is shown.
 */
package talvevex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ContextInput2
import app.content.TalveVexInput
import app.graphql.Response2
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.StateCollector
import optionals.AttachRecInputMapper
import queries.contextInput
import queries.sharedUIBatchingStateViewModel
import requests.AncillaryRequest
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

/**
 * Runs the trip planning query through a batching view model and shows its content in a section card.
 * Errors are passed to [errorContent] only when the request was not created in the current composition.
 */
@Composable
fun TalveVexView(
    context: ContextInput2 = contextInput(),
    valueHolder: AttachRecInputMapper<TalveVexInput> = AttachRecInputMapper.DefaultValueHolder,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    isBatched: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = ErrorComposables.errorContent,
    title: String = "TalveVexView",
    requestId: String = rememberSaveable { newRequestId() },
    onResult: () -> Unit
) {
    val coroutineScope = CoroutineScopeProvider.current()

    // Create the query request object; remembers whether it was created in this composition
    var isNewRequest = false
    // isNewRequest is reset to false on every recomposition and becomes true only when this block
    // runs, which happens on the first composition or when context or valueHolder change.
    val queryRequest = remember(context, valueHolder) {
        isNewRequest = true
        AncillaryRequest(
            context,
            valueHolder
        )
    }

    val queryController = sharedUIBatchingStateViewModel(
        queryOptions,
        false,
        isBatched,
        requestId
    )

    // Fetch the query when the request changes
    LaunchedEffect(queryRequest) {
        // This first fetch passes false as the fourth argument, while both callback paths pass
        // true.
        queryController.fetchQueryWithMetadata(
            queryRequest,
            cacheStrategy,
            fetchStrategy,
            false,
            coroutineScope
        )
    }

    val fetchCallback = remember(cacheStrategy, queryController, queryRequest, fetchStrategy) {
        object : FetchCallback {
            /**
             * The parameter shadows the outer fetchStrategy, so a refetch uses the caller's
             * strategy.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryController.fetchQueryWithMetadata(
                    queryRequest,
                    cacheStrategy,
                    fetchStrategy,
                    true,
                    coroutineScope
                )
            }

            /**
             * The no-argument form falls back to the fetchStrategy captured when this callback was
             * remembered.
             */
            override fun invoke() {
                queryController.fetchQueryWithMetadata(
                    queryRequest,
                    cacheStrategy,
                    fetchStrategy,
                    true,
                    coroutineScope
                )
            }
        }
    }

    // A newly created request starts from LoadingResponse(null), so the card begins in a loading
    // state for that request.
    val queryResponse = if (isNewRequest) {
        StateCollector.collectAsStateWithInitial(
            queryController.state,
            Response2.LoadingResponse(null)
        )
    } else {
        StateCollector.collectAsState(queryController.state)
    }

    val current = queryResponse.value

    SectionCard(
        isEnabled = true,
        title = title,
        state = queryResponse
    ) { _, _ ->
        TalveVexContent(
            queryResponse,
            fetchCallback,
            onResult
        )
    }

    // Errors are not shown on the composition that creates a request, only on later ones.
    if (!isNewRequest && current is Response2.ErrorResponse) {
        errorContent(current.throwable)
    }
}

// Random identifier used as the default request id
fun newRequestId(): String {
    // The default is wrapped in rememberSaveable, so one random id is kept for this call site.
    val code = UUID.randomUUID().toString()
    return code
}
