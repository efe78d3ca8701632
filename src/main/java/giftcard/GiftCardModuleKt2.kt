/*
 * Builds query params from the gift card request and context, fetches them through a query
 * controller and shows the collected result in QueryResultContainer with GiftCardModuleBody. The
 * params are kept per request and context pair, and each new pair starts a fetch from
 * LaunchedEffect. The refresh callback fetches the same params again with the refresh flag set to
 * true. A local flag records whether the params were rebuilt in this composition. That flag picks
 * Loading as the starting state and holds back errorContent for that pass.
 */
package giftcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import container.QueryResultContainer
import events.UiEvent
import app.graphql.Response2
import app.content.ContextInput2
import notificationmodel.GiftCardRequest
import notificationmodel.LineOfBusiness2
import operations.QueryParams
import queries.rememberContextInput
import queries.rememberQueryController
import querymode.QueryMode
import registry.InboundFlow
import tracking.rememberTracker
import viewmodel.GiftCardViewModel
import java.util.UUID

/**
 * The requestId default is a random UUID kept by rememberSaveable, so it stays the same across
 * recompositions and saved-state restores.
 */
@Composable
fun GiftCardModule(
    giftCardRequest: GiftCardRequest,
    contextInput: ContextInput2 = rememberContextInput(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryMode: QueryMode = QueryMode.Default,
    enabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = ErrorSingletons.errorLambda1,
    componentName: String = "GiftCardModule",
    requestId: String = rememberSaveable { UUID.randomUUID().toString() },
    sessionId: String,
    sessionToken: String,
    onShowToast: (String) -> Unit,
    modifier: Modifier,
    giftCardViewModel: GiftCardViewModel,
    toggleLoadingSpinnerState: (Boolean) -> Unit,
    lineOfBusiness: LineOfBusiness2,
    inboundFlow: InboundFlow<UiEvent>,
) {
    val tracker = rememberTracker()
    // Set when the query params were (re)created during this composition.
    var isNewQuery = false
    // The block runs only on first composition or when a key changes, so isNewQuery is true only
    // in that composition and false on later recompositions.
    val queryParams = remember(giftCardRequest, contextInput) {
        isNewQuery = true
        QueryParams(giftCardRequest, contextInput)
    }
    val queryController = rememberQueryController(queryMode, false, enabled, requestId)
    LaunchedEffect(queryParams) {
        // The fourth argument is false here and true in the refresh callback.
        queryController.fetch(queryParams, cacheStrategy, fetchStrategy, false, tracker)
    }
    val refreshCallback = remember(cacheStrategy, queryController, queryParams, fetchStrategy) {
        object : FetchCallback {
            /**
             * This overload uses the strategy it is given, which hides the remembered one, while
             * invoke() uses the module's fetchStrategy.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryController.fetch(queryParams, cacheStrategy, fetchStrategy, true, tracker)
            }

            override fun invoke() {
                queryController.fetch(queryParams, cacheStrategy, fetchStrategy, true, tracker)
            }
        }
    }
    // A freshly created query starts out as loading instead of showing a stale result.
    val resultState = if (isNewQuery) {
        // Rebuilt params have no matching state yet, so the first frame shows Loading(null) and
        // not the previous result.
        queryController.state.collectAsStateWithLifecycle(Response2.Loading(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    val result = resultState.value
    QueryResultContainer(
        modifier,
        true,
        componentName,
        state = resultState,
    ) { innerModifier, _ ->
        GiftCardModuleBody(
            sessionId,
            sessionToken,
            result,
            onShowToast,
            innerModifier,
            giftCardViewModel,
            refreshCallback,
            toggleLoadingSpinnerState,
            lineOfBusiness,
            inboundFlow,
        )
    }
    // Errors reach errorContent only on compositions that reuse existing params.
    if (!isNewQuery && result is Response2.ErrorResponse) {
        errorContent(result.throwable)
    }
}
