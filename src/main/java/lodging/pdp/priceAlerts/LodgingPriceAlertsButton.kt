/*
 * Builds a price-alert button section that loads an AlertQuery through a shared batching state
 * view model and shows the response in a SectionCard holding InboxButtonModel. The query is
 * rebuilt only when its four inputs change, and each new query triggers one fetch from a
 * LaunchedEffect. The remembered FetchCallback lets the content refetch later. A per-composition
 * flag marks a just-created query, so the state starts as loading and error content is held back.
 */
package lodging.pdp.priceAlerts

import actions.ButtonEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import callbacks.FetchCallback
import sharedui.SectionCard
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fetch.rememberFetchContext
import optional.Optional
import options.QueryOptions
import permissions.PermissionHandler
import app.providers.rememberContextInput
import app.providers.SharedUIUtils.sharedUIBatchingStateViewModel
import queries.AlertQuery
import result.Response
import schema.ContextInput
import app.content.FilterOption
import java.util.UUID

@Composable
fun LodgingPriceAlertsButton(
    contextInput: ContextInput = rememberContextInput(),
    isEnabled: Boolean,
    propertyId: String,
    filterOption: Optional<FilterOption> = Optional.Absent,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    forceRefresh: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String = "LodgingPriceAlertsButton",
    uniqueId: String = rememberSaveable { generateUuid() },
    modifier: Modifier,
    isCompact: Boolean,
    permissionHandler: PermissionHandler,
    subscriptionActionListener: SubscriptionActionListener?,
    isVisible: Boolean,
    onAction: (ButtonEvent) -> Unit,
) {
    val fetchContext = rememberFetchContext()
    // Set when the query is (re)created in this composition.
    var isNewQuery = false
    // isNewQuery becomes true only in a composition where this block runs: the first one, or one
    // where a key changed.
    val queryModel = remember(contextInput, isEnabled, propertyId, filterOption) {
        isNewQuery = true
        AlertQuery(contextInput, isEnabled, propertyId, filterOption)
    }
    val viewModel = sharedUIBatchingStateViewModel(queryOptions, false, forceRefresh, uniqueId)

    // Runs again only when queryModel is a new instance, so recompositions with unchanged inputs
    // do not refetch.
    LaunchedEffect(queryModel) {
        viewModel.fetchQueryWithMetadata(queryModel, cacheStrategy, fetchStrategy, false, fetchContext)
    }

    val fetchCallback = remember(viewModel, queryModel, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            /**
             * The strategy passed in here shadows the outer fetchStrategy, while the no-argument
             * form below uses the outer parameter.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                viewModel.fetchQueryWithMetadata(queryModel, cacheStrategy, fetchStrategy, true, fetchContext)
            }

            override fun invoke() {
                viewModel.fetchQueryWithMetadata(queryModel, cacheStrategy, fetchStrategy, true, fetchContext)
            }
        }
    }

    // For a freshly created query, the state starts as Loading(null) instead of whatever the view
    // model currently holds.
    val state = if (isNewQuery) {
        viewModel.state.collectAsStateWithLifecycle(initialValue = Response.Loading(null))
    } else {
        viewModel.state.collectAsStateWithLifecycle()
    }
    val sectionState = state.value

    SectionCard(
        modifier = modifier,
        isColorBody = true,
        title = title,
        state = state,
        content = { mod, _ ->
            InboxButtonModel(
                mod,
                sectionState,
                propertyId,
                filterOption,
                isCompact,
                permissionHandler,
                subscriptionActionListener,
                isVisible,
                fetchCallback,
                onAction
            )
        }
    )

    // Example: if propertyId changes after the last fetch failed, this composition shows loading
    // and skips errorContent.
    if (!isNewQuery && sectionState is Response.Error) {
        errorContent(sectionState.throwable)
    }
}

/**
 * Returns a random UUID string; the default uniqueId keeps its first value across recreation
 * through rememberSaveable.
 */
fun generateUuid(): String {
	return UUID.randomUUID().toString()
}
