package destination.neighborhoods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.graphql.Response2 as Response
import app.providers.sharedUIViewModel
import app.providers.useContext
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import links.InboxButtonModel
import links.LinkClickListener
import queries.AncillaryCardContent
import scopes.navigator
import sharedui.SectionCard
import java.util.UUID

/**
 * The default batchingKey is kept with rememberSaveable, so the same key is reused across
 * recompositions and restored state, and the same batching state is requested.
 */
@Composable
fun DestinationRecommendationNeighborhoods(
    contextInput: ContextInput = useContext(),
    placeId: String,
    position: Int,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorContent: @Composable (throwable: Throwable) -> Unit = {},
    title: String = "DestinationRecommendationNeighborhoods",
    batchingKey: String = rememberSaveable { UUID.randomUUID().toString() },
    linkClickListener: LinkClickListener,
    buttonModel: InboxButtonModel?,
) {
    val scopeProvider = navigator()

    // Set when the query is created in this composition, so its state starts out as loading.
    var isNewQuery = false
    // A new query object is built only when contextInput, placeId or position changes. Only then
    // is isNewQuery set to true.
    val query = remember(contextInput, placeId, position) {
        isNewQuery = true
        AncillaryCardContent(
            contextInput = contextInput,
            placeId = placeId,
            position = position,
        )
    }

    val queryState = sharedUIViewModel<
            AncillaryCardContent.Data,
            >(queryOptions, false, batching, batchingKey)

    // Keyed on the query object, so a fetch starts once for each new query and not on every
    // recomposition.
    LaunchedEffect(query) {
        queryState.fetchQueryWithMetadata(
            query = query,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isForced = false,
            viewMetaData = scopeProvider,
        )
    }

    // A later query shows a loading value until the shared state moves on from the value it held
    // when the query was created, so that a result left in the shared state is not shown. The first
    // composition keeps the held result: an unchanged query is not fetched again, so skipping it
    // would leave the section loading.
    val firstQuery = remember { query }
    val staleResponse = remember(query) { queryState.state.value.takeIf { query !== firstQuery } }
    val collected = queryState.state.collectAsStateWithLifecycle()
    val state = remember(query, collected) {
        var settled = false
        derivedStateOf {
            var shown = collected.value
            if (shown !== staleResponse) settled = true
            if (!settled) shown = Response.LoadingResponse(null)
            shown
        }
    }
    val response = state.value
    SectionCard(
        enabled = true,
        title = title,
        state = state,
        content = { _, _ ->
            NeighborhoodsStateContent(
                state = state,
                linkClickListener = linkClickListener,
                buttonModel = buttonModel,
            )
        },
    )
    // Skipped on the composition that creates the query, because any error seen then may belong to
    // the earlier query.
    if (!isNewQuery && response is Response.ErrorResponse<*>) {
        errorContent(response.throwable)
    }
}
