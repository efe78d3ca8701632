/*
 * Builds a DiscoveryPackageQuery from its inputs, fetches it through a shared view model keyed by
 * requestId, and renders the response inside a SectionCard. The query is remembered against its
 * parameters, so changing any of them yields a new query object. That new object restarts the
 * LaunchedEffect fetch and, for that composition, collects state with a Loading initial value.
 * Errors reach onError only in compositions after the query was created.
 */
package collection.discovery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.graphql.Response2
import app.providers.useContext
import app.providers.sharedUIViewModel
import cachepolicy.QueryOptions
import sharedui.SectionCard
import com.eg.clickstream.Event
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import config.DiscoveryPageConfig
import scopes.navigator
import flowstate.collectState
import flowstate.collectStateWithInitial
import java.util.UUID
import optionals.AttachRecInputMapper
import queries.DiscoveryPackageQuery
import app.content.ContextInput
import types.PageItem
import app.content.PaginationContext

/**
 * A module that takes a collection ID and runs the discoveryPackage query
 * to fetch package details.
 */
@Composable
fun DiscoveryPackageModule(
    // DiscoveryPackageQuery parameters
    collectionId: String,
    contextInput: ContextInput = useContext(),
    filter: AttachRecInputMapper<PageItem?> = AttachRecInputMapper.absent(),
    paginationContext: PaginationContext,
    pageSize: AttachRecInputMapper<Int?> = AttachRecInputMapper.absent(),
    pageCount: AttachRecInputMapper<Int?> = AttachRecInputMapper.absent(),
    isRefreshing: AttachRecInputMapper<Boolean?> = AttachRecInputMapper.absent(),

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
    onClickstreamEvent: (event: Event) -> Unit,
    onInteraction: (interaction: DiscoveryPackageInteraction) -> Unit,
) {
    // The navigator scope is handed to the fetch below as its viewMetaData.
    val scope = navigator()

    // Set when the query is (re)created during this composition
    var isNewQuery = false
    // Keyed on all seven query inputs: the block runs only when one of them differs from the
    // previous composition, so an unchanged set of inputs keeps the same query instance.
    val request = remember(
        collectionId, contextInput, filter, paginationContext, pageSize,
        pageCount, isRefreshing
    ) {
        // isNewQuery is a plain local, not state, so it starts false on every composition and is
        // true only in the one where this block runs.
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
    // The provider is looked up by requestId, which rememberSaveable keeps across recreation, so
    // the same request id reuses the same provider and its state; batched turns on automatic
    // persisted queries.
    val loadingCoroutineScopeProvider = sharedUIViewModel<DiscoveryPackageQuery.Data>(
        options = moduleLevel,
        allowPartialSuccess = false,
        enableAutoPersistedQueries = batched,
        key = requestId,
    )

    // Keyed on the query object, so a new query cancels the running effect and fetches again,
    // while a recomposition with the same query does not refetch.
    LaunchedEffect(request) {
        loadingCoroutineScopeProvider.fetchQueryWithMetadata(
            query = request,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isForced = false,
            viewMetaData = scope
        )
    }

    // For a freshly created query, the state is collected with Response2.Loading as the default.
    // The other branch collects the existing state, so this one is the place where a loading
    // default is given.
    val responseState = if (isNewQuery) {
        loadingCoroutineScopeProvider.state.collectStateWithInitial(
            initialValue = Response2.Loading(null),
        )
    } else {
        loadingCoroutineScopeProvider.state.collectState()
    }
    // Reading value here makes this composable recompose whenever the collected state changes.
    val response = responseState.value

    // The card receives the state holder itself, while the content receives the unwrapped
    // response.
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
    if (!isNewQuery && response is Response2.ErrorResponse<*>) {
        // onError is a composable called during composition, so it is shown in each composition in
        // which the response is still an error.
        onError(response.throwable)
    }
}
