/*
 * Builds a product summary query from the context and input, loads it through a shared view-model
 * controller keyed by queryKey, and shows the result in a section card. The query object is
 * remembered per input pair, and a LaunchedEffect keyed on it issues a non-forced fetch. A
 * remembered FetchCallback lets children force a refetch. The controller's state is collected with
 * lifecycle awareness and passed to the card and to the ProductSummaryContainer overload that
 * takes a result.
 */
package checkout.productsummary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import callbacks.FetchCallback
import app.graphql.Response2 as Response
import app.content.ContextInput
import app.content.LineOfBusiness
import app.content.ProductSummaryInput
import queries.ProductSummaryQuery
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import app.providers.useContext
import app.providers.sharedUIViewModel
import java.util.UUID

@Composable
fun ProductSummaryContainer(
    contextInput: ContextInput = useContext(),
    productSummaryInput: ProductSummaryInput,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    refresh: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    tag: String? = "ProductSummaryContainer",
    queryKey: String = rememberSaveable { UUID.randomUUID().toString() },
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    modifier: Modifier,
    onShowToast: (String) -> Unit
) {
    val scope = CoroutineScopeProvider.currentNavigator
    // This plain local is reset to false on every recomposition. It becomes true only when the
    // remember block below runs, which happens on first composition or when contextInput or
    // productSummaryInput changes.
    var isNewRequest = false
    val ancillaryRequest =
        remember(contextInput, productSummaryInput) {
            isNewRequest = true
            ProductSummaryQuery(contextInput, productSummaryInput)
        }
    // queryKey defaults to a rememberSaveable UUID, so the same key reaches sharedUIViewModel
    // across recompositions and saved-state restoration.
    val productSummaryController =
        sharedUIViewModel<ProductSummaryQuery.Data>(
            queryOptions,
            false,
            refresh,
            queryKey
        )
    // Keyed on the remembered query, so the non-forced fetch reruns only when a new query object
    // is created, not on every recomposition.
    LaunchedEffect(ancillaryRequest) {
        productSummaryController.fetchQueryWithMetadata(
            query = ancillaryRequest,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isForced = false,
            viewMetaData = scope
        )
    }
    // Remembered so children get a stable callback; both overloads call the controller with
    // isForced = true.
    val refreshAction =
        remember(cacheStrategy, fetchStrategy, productSummaryController, ancillaryRequest) {
            object : FetchCallback {
                override operator fun invoke() {
                    productSummaryController.fetchQueryWithMetadata(
                        query = ancillaryRequest,
                        cacheStrategy = cacheStrategy,
                        fetchStrategy = fetchStrategy,
                        isForced = true,
                        viewMetaData = scope
                    )
                }

                /**
                 * This overload uses the caller's fetchStrategy, which shadows the composable's
                 * parameter, while cacheStrategy still comes from the composable.
                 */
                override operator fun invoke(fetchStrategy: FetchStrategy) {
                    productSummaryController.fetchQueryWithMetadata(
                        query = ancillaryRequest,
                        cacheStrategy = cacheStrategy,
                        fetchStrategy = fetchStrategy,
                        isForced = true,
                        viewMetaData = scope
                    )
                }
            }
        }
    // A request created in this composition starts from a loading state.
    val responseState =
        if (isNewRequest) {
            productSummaryController.state.collectAsStateWithLifecycle(Response.LoadingResponse(null))
        } else {
            productSummaryController.state.collectAsStateWithLifecycle()
        }
    // The value read here is captured by the content lambda, so the inner container gets this
    // composition's response.
    val response = responseState.value
    SectionCard(
        modifier = modifier,
        enabled = true,
        title = tag,
        state = responseState,
        content = { innerModifier, _ ->
            ProductSummaryContainer(
                result = response,
                checkoutSessionId = checkoutSessionId,
                lineOfBusiness = lineOfBusiness,
                fetchCallback = refreshAction,
                onError = onShowToast,
                modifier = innerModifier
            )
        }
    )

    // On a composition that created a request, onError is skipped. On later recompositions it runs
    // again each time while the response stays an ErrorResponse.
    if (!isNewRequest && response is Response.ErrorResponse) {
        onError(response.throwable)
    }
}
