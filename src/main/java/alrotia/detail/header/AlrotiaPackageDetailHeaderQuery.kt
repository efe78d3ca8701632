package alrotia.detail.header

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import batching.currentContextInput
import batching.sharedUIBatchingStateViewModel
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import graphql.Response
import options.QueryOptions
import queries.PrebundleDetailQuery
import scopes.coroutineScopeProvider
import sharedui.SectionCard
import types.ContextInput
import types.ProductHeaderPrimer
import java.util.UUID

/**
 * alrotia Package Detail header renderer.
 *
 *
 * Renders alrotia Package Detail header data from a query using the given ContextInput and ProductHeaderPrimer.
 * In the case of an error nothing is rendered. An error renderer is available for failed fetches.
 *
 * @param contextInput The ContextInput to query against.
 * @param productHeaderPrimer The ProductHeaderPrimer to query against.
 * @param strategy the CacheStrategy defining whether the query should be cached
 * @param fetchStrategy the [FetchStrategy]
 * to be used when fetching the query - defaults to [CACHE_AND_NETWORK].
 * @param queryOptions the [QueryOptions] to apply to the query.
 * @param batchingEnabled Toggle allowing query to be batched to other active batching queries on the same screen.
 * @param errorContent The throwable renderer. Defaults to rendering nothing.
 * @param sectionTag Test tag associated to the SectionCard.
 * @param uid Unique identifier for the query.
 */
@Composable
fun AlrotiaPackageDetailHeader(
    contextInput: ContextInput = currentContextInput(),
    productHeaderPrimer: ProductHeaderPrimer,
    strategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.CACHE_AND_NETWORK,
    queryOptions: QueryOptions = QueryOptions.Default,
    batchingEnabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    sectionTag: String = "AlrotiaPackageDetailHeader",
    uid: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier
) {

    val coroutineScope = coroutineScopeProvider()

    // Set when the query is (re)created during this composition.
    var isNewQuery = false
    // A new query object is built only when contextInput or productHeaderPrimer change, and that
    // new key restarts the fetch effect.
    val query: PrebundleDetailQuery = remember(contextInput, productHeaderPrimer) {
        // This is true only in the composition where the remember block runs.
        isNewQuery = true
        PrebundleDetailQuery(contextInput, productHeaderPrimer)
    }

    val queryController = sharedUIBatchingStateViewModel(
        queryOptions,
        hasDefaultContextChanged = false,
        isBatchingQuery = batchingEnabled,
        uid = uid
    )

    // Keyed on query, so the fetch runs once per query instance, not on every recomposition.
    LaunchedEffect(query) {
        queryController.fetchQueryWithMetadata(
            query = query,
            cacheStrategy = strategy,
            fetchStrategy = fetchStrategy,
            forceRefresh = false,
            scope = coroutineScope
        )
    }

    // For a new query, the initial value is a loading response, so the earlier inputs' result is
    // not shown while the new fetch starts.
    val resultState = if (isNewQuery) {
        queryController.state.collectAsStateWithLifecycle(initialValue = Response.LoadingResponse(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    val result: Response<PrebundleDetailQuery.Data> = resultState.value

    // The card gets the whole state, and its content is rendered from the current result.
    SectionCard(modifier, true, sectionTag, state = resultState) { modifier, _ ->
        AlrotiaPackageDetailHeader(modifier, result)
    }

    // Skipped on the composition that created the query, so errorContent only sees results read on
    // later compositions.
    if (!isNewQuery && result is Response.ErrorResponse) {
        errorContent(result.throwable)
    }
}
