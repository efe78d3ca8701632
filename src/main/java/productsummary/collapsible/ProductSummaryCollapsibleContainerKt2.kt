/*
 * Builds an ancillary request from the context and product summary inputs, fetches it through a
 * shared batching query controller and shows the controller's response in a collapsible section
 * card. The request is remembered per input pair. Each new request is fetched once by a launched
 * effect, and a remembered callback lets the content fetch it again.
 */
package productsummary.collapsible

import ancillary.AncillaryRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput
import app.content.LineOfBusiness
import app.content.ProductSummaryInput
import app.graphql.Response
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.StateCollector
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

/**
 * The batchingKey default is a random UUID kept by rememberSaveable, so it stays the same across
 * recompositions at this call site.
 */
@Composable
fun ProductSummaryCollapsibleContainer(
    contextInput: ContextInput = SharedUIUtils.localContextInput(),
    productSummaryInput: ProductSummaryInput,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    moduleLevel: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String = "ProductSummaryCollapsibleContainer",
    batchingKey: String = rememberSaveable { UUID.randomUUID().toString() },
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    modifier: Modifier,
    onShowToast: (String) -> Unit
) {
    val queryController =
        SharedUIUtils.sharedUIBatchingStateViewModel<AncillaryRequest.Data>(
            moduleLevel, false, batching, batchingKey
        )

    val scope = CoroutineScopeProvider.current()

    // This is a plain local that resets to false on every recomposition; it becomes true only when
    // the remember block below runs, which is the first composition or one where contextInput or
    // productSummaryInput changed.
    var isNewRequest = false
    val ancillaryRequest = remember(contextInput, productSummaryInput) {
        isNewRequest = true
        AncillaryRequest(contextInput, productSummaryInput)
    }

    // Keyed on the request, so this automatic fetch runs once per new request; it passes false
    // where the callback passes true.
    LaunchedEffect(ancillaryRequest) {
        queryController.fetchQueryWithMetadata(ancillaryRequest, cacheStrategy, fetchStrategy, false, scope)
    }

    val callback = remember(cacheStrategy, queryController, ancillaryRequest, fetchStrategy) {
        object : FetchCallback {
            /**
             * The parameter shadows the outer fetchStrategy, so a caller can refetch with a
             * strategy other than the one the container was given.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                return queryController.fetchQueryWithMetadata(
                    ancillaryRequest,
                    cacheStrategy,
                    fetchStrategy,
                    true,
                    scope
                )
            }

            /**
             * Without an argument, the refetch uses the fetchStrategy captured when the callback
             * was remembered.
             */
            override fun invoke() {
                return queryController.fetchQueryWithMetadata(
                    ancillaryRequest,
                    cacheStrategy,
                    fetchStrategy,
                    true,
                    scope
                )
            }
        }
    }

    // A freshly created request starts from a loading state instead of the controller's previous value
    val state = if (isNewRequest) {
        StateCollector.collectWithInitial(queryController.state, Response.Loading(null))
    } else {
        StateCollector.collect(queryController.state)
    }
    // Read once so the content lambda and the error check below see the same response.
    val data = state.value

    SectionCard.Collapsible(modifier, true, title, data = state) { mod, _ ->
        ProductSummaryCollapsibleContent(
            data = data,
            checkoutSessionId = checkoutSessionId,
            lineOfBusiness = lineOfBusiness,
            modifier = mod,
            callback = callback,
            onShowToast = onShowToast
        )
    }

    // Errors are only shown once the request is no longer new
    if (!isNewRequest && data is Response.ErrorResponse) {
        errorContent(data.throwable)
    }
}
