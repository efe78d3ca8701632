package collection.discovery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.graphql.Response
import app.providers.getEgdsContext
import app.providers.sharedUIBatchingStateViewModel
import batching.QueryOptions
import sharedui.SectionCard
import clickstream.AncillaryRequest
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import config.DiscoveryPageConfig
import coroutines.defaultCoroutineScopeProvider
import flows.collectAsResponseState
import flows.collectAsResponseValue
import java.util.UUID
import optionals.AttachRecInputMapper
import queries.DiscoveryPackageQuery
import types.ContextInput
import types.PageItem
import types.PaginationContext

/**
 * A module that takes a collection ID and runs the discoveryPackage query
 * to fetch package details.
 */
@Composable
fun DiscoveryPackageModule(
    // DiscoveryPackageQuery parameters
    collectionId: String,
    contextInput: ContextInput = getEgdsContext(),
    filter: AttachRecInputMapper<PageItem?> = AttachRecInputMapper.NotProvided,
    paginationContext: PaginationContext,
    pageSize: AttachRecInputMapper<Int?> = AttachRecInputMapper.NotProvided,
    pageCount: AttachRecInputMapper<Int?> = AttachRecInputMapper.NotProvided,
    isRefreshing: AttachRecInputMapper<Boolean?> = AttachRecInputMapper.NotProvided,

    // Module management
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    moduleLevel: QueryOptions = QueryOptions.BatchingDefault,
    batched: Boolean = true,
    onError: @Composable ((Throwable) -> Unit) = {
        DashboardViewModel.simpleGQLErrorView(throwable = it)
    },
    title: String = "DiscoveryPackageModule",
    requestId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    uiConfiguration: DiscoveryPageConfig,
    onClickstreamEvent: (event: AncillaryRequest) -> Unit,
    onInteraction: (interaction: DiscoveryPackageInteraction) -> Unit,
) {
    val scope = defaultCoroutineScopeProvider()

    // Set when the query is (re)created during this composition
    var isNewQuery = false
    // Every query parameter is a key. Leaving one out would keep a stale query after that
    // parameter changes.
    val request = remember(
        collectionId, contextInput, filter, paginationContext, pageSize,
        pageCount, isRefreshing
    ) {
        // This runs only when the remember block recomputes: on first composition or when any key
        // changes. On later recompositions it stays false.
        isNewQuery = true
        val query = DiscoveryPackageQuery(
            collectionId = collectionId,
            contextInput = contextInput,
            filter = filter,
            paginationContext = paginationContext,
            pageSize = pageSize,
            pageCount = pageCount,
            isRefreshing = isRefreshing,
        )
        query
    }
    val loadingCoroutineScopeProvider = sharedUIBatchingStateViewModel(
        level = moduleLevel,
        useDefaultLoadingView = false,
        batched = batched,
        requestId = requestId,
    )

    // Keyed on the remembered request, so the fetch restarts only when a key changes. When that
    // happens, the previous effect's coroutine is cancelled.
    LaunchedEffect(request) {
        loadingCoroutineScopeProvider.fetchQueryWithMetadata(
            request = request,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            firstPage = false,
            coroutineScopeProvider = scope
        )
    }

    // For a freshly created query, the state is collected with Response.Loading as the default.
    // The other branch collects the existing state, so this one is the place where a loading
    // default is given.
    val responseState = if (isNewQuery) {
        loadingCoroutineScopeProvider.state.collectAsResponseValue(
            default = Response.Loading(null),
        )
    } else {
        loadingCoroutineScopeProvider.state.collectAsResponseState()
    }
    // This is read once per composition, so the error check below and the content use the same
    // response.
    val response = responseState.value

    SectionCard(
        modifier = modifier,
        enabled = true,
        title = title,
        state = responseState,
    ) { moduleModifier, _ ->
        DiscoveryPackageContent(
            result = response,
            uiConfig = uiConfiguration,
            clickstreamTracker = onClickstreamEvent,
            onInteraction = onInteraction,
            modifier = moduleModifier,
        )
    }

    // Errors are only reported once the query was remembered in an earlier composition
    if (!isNewQuery && response is Response.ErrorResponse) {
        onError(response.throwable)
    }
}
