/*
 * Renders a product carousel section backed by a BaggageQuery built from the context input and
 * product identifier. A QueryController fetches the query once for each new key, and its state
 * flow is collected in a lifecycle-aware way. A FetchCallback handed to CarouselContent re-runs
 * the same query as a manual refresh. With choreography enabled, the latest result is mirrored
 * into a registered flow and drawn through BannerRenderer; otherwise SectionCard is drawn
 * directly.
 */
package productcarousel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ancillary.AncillaryRequest
import app.content.ContextInput2
import app.content.ProductIdentifier
import app.graphql.DataResult
import app.providers.localContextInput
import app.providers.rememberQueryController
import cachepolicy.QueryOptions
import sharedui.SectionCard
import choreography.BannerRenderer
import choreography.ChoreographyConfig
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import queries.BaggageQuery
import refresh.FetchCallback
import registry.LocalComponentRegistry
import scope.currentCoroutineScope
import calnovan.viewmodel.QueryController
import java.util.UUID

/**
 * The stateKey default comes from rememberSaveable, so the same UUID is reused after configuration
 * changes and is passed to rememberQueryController as its key.
 */
@Composable
fun ProductCarousel(
    contextInput: ContextInput2? = localContextInput(),
    productIdentifier: ProductIdentifier,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    useBatching: Boolean = true,
    choreographyConfig: ChoreographyConfig = ChoreographyConfig(),
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String = "ProductCarousel",
    stateKey: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    productId: String,
    productCarouselViewModel: AncillaryRequest,
    carouselConfigState: StateFlow<QueryConfig>

){
    // The same scope is handed to the initial fetch and to every manual refresh.
    val coroutineScope = currentCoroutineScope()
    // Set when the query is created anew, so collection starts from a loading state
    var isNewQuery = false
    // The query is rebuilt only when contextInput or productIdentifier changes, while isNewQuery
    // starts as false on each recomposition.
    val key = remember(contextInput, productIdentifier) {
        isNewQuery = true
        BaggageQuery(contextInput, productIdentifier)
    }
    // stateKey ties this controller to the saved key of this carousel instance.
    val queryController: QueryController<BaggageQuery.Data> =
        rememberQueryController(queryOptions, false, useBatching, stateKey)
    // The effect restarts only when the key object changes, so a recomposition with the same
    // inputs does not refetch; this fetch is flagged as not manual.
    LaunchedEffect(key) {
        queryController.fetchQueryWithMetadata(
            queryKey = key,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isManualRefresh = false,
            coroutineScope = coroutineScope)
    }

    // The callback is recreated whenever the strategies, controller or key change, so a refresh
    // always targets the current query.
    val fetchCallback = remember(cacheStrategy, queryController, key, fetchStrategy) {
        object : FetchCallback {
            /**
             * This overload lets the caller pick a fetch strategy for one refresh while the
             * cacheStrategy stays as given.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryController.fetchQueryWithMetadata(
                    queryKey = key,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isManualRefresh = true,
                    coroutineScope = coroutineScope)
            }

            /**
             * The no-argument refresh reuses the composable's fetchStrategy parameter, which is
             * NETWORK_ONLY by default.
             */
            override fun invoke() {
                queryController.fetchQueryWithMetadata(
                    queryKey = key,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isManualRefresh = true,
                    coroutineScope = coroutineScope)
            }
        }
    }

    val state = if (isNewQuery) {
        queryController.state.collectAsStateWithLifecycle(DataResult.Loading(null))
    } else {
        // Without an initial value, the StateFlow overload starts from the flow's current value.
        queryController.state.collectAsStateWithLifecycle()
    }

     // This snapshot drives the direct rendering path and the error check at the end.
     val result = state.value

    if (choreographyConfig.enableChoreography) {
        // Keep the latest result in a flow that is registered with the registry
        val holder = remember { MutableStateFlow(state.value) }
        // Assigning on every composition pushes each new result to whatever observes the
        // registered flow.
        holder.value = state.value

        // Component registry provided by the composition
        val localRegistry = LocalComponentRegistry.current

        // Registration runs again only when refreshKey changes, because the holder itself is
        // remembered once.
        val entryId = remember(choreographyConfig.refreshKey) {
            localRegistry.register(holder, "ProductCarousel")
        }
        // Here CarouselContent gets the liveResult emitted by BannerRenderer instead of the local
        // snapshot.
        BannerRenderer(
            entity = holder,
            entryId = entryId,
            config = choreographyConfig,
        ) { liveResult ->
            SectionCard(
                modifier = modifier,
                clickable = true,
                title = title,
                currentState = state
            ){ clickModifier: Modifier, _ ->
                CarouselContent(
                    modifier = clickModifier,
                    productId = productId,
                    productCarouselViewModel = productCarouselViewModel,
                    carouselConfigState = carouselConfigState,
                    result = liveResult,
                    fetchCallback = fetchCallback,
                )
            }
        }
    } else {
        // Without choreography, the card shows the snapshot result read above.
        SectionCard(
            modifier = modifier,
            clickable = true,
            title = title,
            currentState = state
        ){ clickModifier: Modifier, _ ->
            CarouselContent(
                modifier = clickModifier,
                productId = productId,
                productCarouselViewModel = productCarouselViewModel,
                carouselConfigState = carouselConfigState,
                result = result,
                fetchCallback = fetchCallback,
            )
        }
    }

    // Errors are only reported for a query that was already in place
    if (!isNewQuery && result is DataResult.ErrorResult) {
        // errorContent is composed after the card and receives the throwable held by the
        // ErrorResult.
        errorContent(result.throwable)
    }

}
