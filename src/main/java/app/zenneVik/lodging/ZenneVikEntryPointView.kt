/*
 * Builds a tracked section card that runs an ancillary query for a shopping query and shows its
 * result. A request object is remembered for each shopping query and context. Each new request
 * starts one non-refresh fetch through the shared batching view model. That view model's state
 * feeds both the card and its property content. A remembered callback lets the content fetch the
 * same request again as a refresh.
 */
package app.zenneVik.lodging

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.actions.ActionEvent
import app.content.ContextInput
import app.fetch.FetchCallback
import app.graphql.Response
import app.providers.currentContextInput
import app.providers.sharedUIBatchingStateViewModel
import app.queries.AncillaryRequest
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import scopes.rememberScope
import sharedui.SectionCard
import java.util.UUID

/**
 * The default id comes from rememberSaveable, so it survives configuration changes; it is passed
 * to sharedUIBatchingStateViewModel together with the batching flags.
 */
@Composable
internal fun ZenneVikEntryPointView(
    contextInput: ContextInput = currentContextInput(),
    shoppingQuery: String,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.BatchingDefault,
    useBatching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    parentPositionId: String = "ZenneVikEntryPointView",
    id: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    onClick: (ActionEvent) -> Unit
) {
    val scope = rememberScope()
    // Reset to false on every recomposition and set only inside the remember block below, so it is
    // true just on the composition that built the request, whether first or after the query or
    // context changed.
    var isNewRequest = false
    val request = remember(shoppingQuery, contextInput) {
        isNewRequest = true
        AncillaryRequest(contextInput, shoppingQuery)
    }

    val viewModel =
        sharedUIBatchingStateViewModel(
            options,
            false,
            useBatching,
            id,
        )

    // Keyed on the request, so this non-refresh fetch runs once per new request and relaunches
    // when the query or context changes.
    LaunchedEffect(request) {
        viewModel.fetchQueryWithMetadata(
            input = request,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isRefresh = false,
            scope = scope
        )
    }

    // The scope is not a key here; the callback keeps using the scope remembered above.
    val fetchCallBack = remember(viewModel, request, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override fun invoke() {
                viewModel.fetchQueryWithMetadata(
                    input = request,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isRefresh = true,
                    scope = scope
                )
            }

            /**
             * Does the same refresh as the overload above, but this parameter shadows the
             * remembered fetch strategy.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                viewModel.fetchQueryWithMetadata(
                    input = request,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isRefresh = true,
                    scope = scope
                )
            }
        }
    }

    // A freshly created request starts from the loading state
    val response = if (isNewRequest) {
        viewModel.state.collectAsStateWithLifecycle(Response.LoadingResponse(null))
    } else {
        viewModel.state.collectAsStateWithLifecycle()
    }

    SectionCard(
        modifier = modifier,
        enableTracking = true,
        parentPositionId = parentPositionId,
        state = response,
    ) { viewModifier, _ ->
        PropertyCardData(
            modifier = viewModifier,
            response = response,
            fetchCallBack = fetchCallBack,
            onClick = onClick
        )
    }

    val state = response.value
    // Skipped on the composition that built the request, so the error content is not shown for a
    // request whose own fetch has only just been launched.
    if (!isNewRequest && state is Response.ErrorResponse) {
        errorContent(state.throwable)
    }
}
