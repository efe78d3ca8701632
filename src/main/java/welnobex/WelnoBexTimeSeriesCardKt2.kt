/*
 * Builds a query request from the context, value holder and search context, fetches it through the
 * shared batching state tied to cardId, and renders the collected response inside a section card.
 * The request is remembered against those three inputs, and its identity drives both the fetch
 * effect and the restart of response collection, so changing any input triggers one new fetch.
 * Errors are rendered separately by errorContent, after the card.
 */
package welnobex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.content.WelnoBexSearchContextInput
import app.content.SearchItem
import app.graphql.Response
import app.providers.contextInput
import app.providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import model.NumericEntityValue
import navigation.rememberNavigator
import queries.AncillaryRequest
import sharedui.SectionCard
import toggle.SeatListItem

/**
 * Loads the price insights time series query and shows its result inside a section card.
 */
@Composable
fun WelnoBexTimeSeriesCard(
    contextInput: ContextInput = contextInput(),
    valueHolder: NumericEntityValue<out List<SearchItem>> = NumericEntityValue.DefaultValueHolder.default,
    searchContext: WelnoBexSearchContextInput,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault.default,
    refreshOnStart: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = CardModel.Defaults.defaultErrorContent(),
    testTag: String = "WelnoBexTimeSeriesCard",
    cardId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    toggleViewModel: SeatListItem,
    showHeader: Boolean,
    showFooter: Boolean,
    onContentShown: () -> Unit,
) {
    val navigator = rememberNavigator()

    // Set when the request is created in this composition; then loading is shown first and errors are not reported.
    var isNewRequest = false
    val request = remember(contextInput, valueHolder, searchContext) {
        // Runs only when a key has changed; on ordinary recompositions the flag stays false
        // because the local is reset on every pass.
        isNewRequest = true
        AncillaryRequest(contextInput = contextInput, valueHolder = valueHolder, searchContext = searchContext)
    }

    val queryState = sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        notifyLoading = false,
        refreshOnStart = refreshOnStart,
        cardId = cardId,
    )

    // Keyed on the request instance: a new request cancels the running effect and fetches again,
    // while recompositions that keep the same request do not refetch.
    LaunchedEffect(request) {
        queryState.fetchQueryWithMetadata(
            request = request,
            fetchStrategy = fetchStrategy,
            cacheStrategy = cacheStrategy,
            isThrottled = false,
            navigator = navigator,
        )
    }

    // key(request) gives each request its own collector, which starts at a loading response
    // instead of the previous request's last value.
    val responseMetadata: State<Response<AncillaryRequest.Data>> = key(request) {
        queryState.state.collectAsStateWithLifecycle(initialValue = Response.LoadingResponse(null))
    }

    val response = responseMetadata.value

    SectionCard(
        modifier = modifier,
        true,
        testTag = testTag,
        responseModel = responseMetadata,
    ) { cardModifier, _ ->
        WelnoBexTimeSeriesCard(
            responseState = responseMetadata,
            modifier = cardModifier,
            toggleViewModel = toggleViewModel,
            showHeader,
            showFooter,
            onContentShown,
        )
    }

    // Example: when searchContext changes, this pass creates the request and skips errorContent; a
    // later recomposition with the same request shows it if the state holds an error.
    if (!isNewRequest && response is Response.ErrorResponse) {
        errorContent(response.throwable)
    }
}
