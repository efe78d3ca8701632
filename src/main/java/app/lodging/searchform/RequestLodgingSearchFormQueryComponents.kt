/*
 * Builds a lodging search form action from the query inputs, fetches it through a shared batching
 * view model and renders the view model's state inside a section card. A new action is built, and
 * fetched once more, only when one of its five inputs changes. The same state feeds the content
 * renderer and the error content.
 */
package app.lodging.searchform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.content.FilterOption
import app.content.PageLocation
import app.graphql.Response2
import app.lodging.actions.LodgingSearchFormAction
import app.lodging.internal.LodgingInternalEvent
import app.lodging.models.LodgingPublicEvent
import app.lodging.models.LodgingSupportFallbackConfig
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import optionals.AttachRecInputMapper
import scopes.CoroutineScopeProvider
import sharedui.SectionCard

@Composable
fun requestLodgingSearchFormQuery(
    contextInput: ContextInput = SharedUIUtils.defaultContextInput(),
    filterOption: AttachRecInputMapper<FilterOption> = AttachRecInputMapper.DefaultValueHolder.absent,
    tags: AttachRecInputMapper<List<String?>> = AttachRecInputMapper.DefaultValueHolder.absent,
    includeFallback: AttachRecInputMapper<Boolean?> = AttachRecInputMapper.DefaultValueHolder.absent,
    pageLocation: AttachRecInputMapper<PageLocation?> = AttachRecInputMapper.DefaultValueHolder.absent,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    enableBatching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = LinkClickListener.SearchFormCallbacks.defaultErrorContent(),
    sectionTitle: String = "RequestLodgingSearchFormQueryInternal",
    viewModelKey: String = rememberSaveable { generateUuid() },
    lodgingSupportFallbackConfig: LodgingSupportFallbackConfig,
    internalOnLoadingStartedAction: () -> Unit,
    internalOnLoadedAction: (LodgingInternalEvent) -> Unit,
    internalOnFallbackLoadedAction: () -> Unit,
    publicAction: (LodgingPublicEvent) -> Unit,
) {
    val scope = CoroutineScopeProvider.current()
    // Set only when the action is (re)created in this composition.
    var hasAction = false
    // Only the five query inputs are keys. Changing the cache strategy, fetch strategy or
    // callbacks alone reuses the existing action and does not start a new fetch.
    val action = remember(contextInput, filterOption, tags, includeFallback, pageLocation) {
        hasAction = true
        LodgingSearchFormAction(contextInput, filterOption, tags, includeFallback, pageLocation)
    }
    val viewModel = SharedUIUtils.sharedUIBatchingStateViewModel(queryOptions, false, enableBatching, viewModelKey)
    // Keyed on the action instance, so a rebuilt action cancels any running fetch effect and
    // starts a new one. Recompositions with the same action start no fetch.
    LaunchedEffect(action) {
        viewModel.fetchQueryWithMetadata(action, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy, isGraphQLOperation = false, coroutineScope = scope)
    }
    // On a composition that just rebuilt the action, collection starts from LoadingResponse(null).
    // Other compositions collect without an explicit initial value.
    val stateFlow = if (hasAction) {
        viewModel.state.collectAsStateWithLifecycle(initialValue = Response2.LoadingResponse(null))
    } else {
        viewModel.state.collectAsStateWithLifecycle()
    }
    val state = stateFlow.value
    SectionCard(null, true, sectionTitle, null, stateFlow) { _, _ ->
        SearchFormContentRenderer.render(
            stateFlow,
            lodgingSupportFallbackConfig,
            internalOnLoadingStartedAction,
            internalOnLoadedAction,
            internalOnFallbackLoadedAction,
            publicAction
        )
    }
    // Error content appears only for an ErrorResponse, and only on compositions that did not
    // rebuild the action.
    if (!hasAction) {
        if (state is Response2.ErrorResponse) {
            errorContent(state.throwable)
        }
    }
}

/**
 * A random UUID string, the default view model key, kept across recreation by rememberSaveable.
 */
internal fun generateUuid(): String {
    return UUID.randomUUID().toString()
}
