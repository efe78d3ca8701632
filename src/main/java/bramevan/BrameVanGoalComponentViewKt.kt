package bramevan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import e5.collectState
import hu3.ActionEvent
import app.providers.SharedUIUtils
import java.util.UUID
import n14.QueryOptions
import calnovan.viewmodel.QueryController
import app.content.ContextInput2
import app.content.BrameVanGoalType
import yf0.BrameVanGoalQuery
import z04.FetchCallback

/**
 * BrameVanGoalComponentView is responsible for rendering the BrameVan Goal component in the sharedui framework.
 *
 * @param modifier: Modifier::  Modifier for the composable.
 * @param viewModel: QueryController:: The view model containing query state.
 * @param query: BrameVanGoalQuery:: The GraphQL query.
 * @param cacheStrategy: CacheStrategy:: The GraphQL cache strategy.
 * @param fetchStrategy: FetchStrategy:: The GraphQL fetch strategy.
 * @param onEvent: (ActionEvent) -> Unit:: onEvent handler for GraphQL response.
 */
@Composable
fun BrameVanGoalComponentView(
    modifier: Modifier = Modifier,
    viewModel: QueryController<BrameVanGoalQuery.BrameVanGoalResult>,
    query: BrameVanGoalQuery,
    cacheStrategy: CacheStrategy,
    fetchStrategy: FetchStrategy,
    onEvent: (ActionEvent) -> Unit = { _ -> },
) {
    // Keyed on the viewModel, query, cacheStrategy and fetchStrategy, so both callbacks use the
    // latest ones passed.
    val fetchMore = remember(viewModel, query, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            /**
             * The fetchStrategy passed in here takes the place of the one the composable received.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                viewModel.fetchQuery(
                    query = query,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    networkNeeded = true,
                )
            }

            /**
             * Falls back to the fetchStrategy the composable received.
             */
            override fun invoke() {
                viewModel.fetchQuery(
                    query = query,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    networkNeeded = true,
                )
            }
        }
    }

    AncillaryCardContent(
        modifier = modifier,
        moreInfoCallback = fetchMore,
        state = viewModel.state.collectState(),
        onEvent = onEvent
    )
}

/**
 * This view model and query perform following tasks:
 * 1. Builds the GraphQL BrameVan goal query for the given arguments.
 * 2. Executes the query asynchronously.
 * 3. Updates the view model with the query result after execution.
 * 4. Returns the updated view model for further use in the caller's code.
 *
 * @param tripViewId Represents the trip view id for the query.
 * @param brameVanGoalType Represents the BrameVan goal type.
 * @return QueryController<BrameVanGoalQuery.BrameVanGoalResult> The updated view model.
 */
@Composable
fun fetchBrameVanGoalComponentView(
    contextInput: ContextInput2 = SharedUIUtils.contextInput(),
    tripViewId: String,
    brameVanGoalType: BrameVanGoalType,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    viewModelKey: String = remember { UUID.randomUUID().toString() },
    effectKey: String = remember { UUID.randomUUID().toString() }
): QueryController<BrameVanGoalQuery.BrameVanGoalResult> {
    // Remembered by getBrameVanGoalQuery, so recompositions with the same keys reuse one query
    // object.
    val query = getBrameVanGoalQuery(contextInput, tripViewId, brameVanGoalType)

    val viewModel = getBrameVanGoalSharedUIModel(viewModelKey, queryOptions)

    // The fetch reruns whenever effectKey changes; the default is a UUID remembered for this
    // composition, so a recomposition with the default key does not start the fetch again.
    LaunchedEffect(key1 = effectKey) {
        // The last argument is networkNeeded, set to true as in both callbacks above.
        viewModel.fetchQuery(query, cacheStrategy, fetchStrategy, true)
    }

    return viewModel
}

/**
 * define the GraphQL query to be sent to the backend.
 * Remembers the query for using next time and returns new query otherwise.
 */
@Composable
fun getBrameVanGoalQuery(
    contextInput: ContextInput2 = SharedUIUtils.contextInput(),
    tripViewId: String,
    brameVanGoalType: BrameVanGoalType
): BrameVanGoalQuery {
    // contextInput, tripViewId and brameVanGoalType key this cache, so a change to any of them
    // builds a new query.
    return remember(contextInput, tripViewId, brameVanGoalType) {
        BrameVanGoalQuery(
            context = contextInput,
            brameVanGoalType = brameVanGoalType,
            tripViewId = tripViewId,
        )
    }
}

/**
 * Sets up the required assets to perform view model query execution asynchronously.
 * @param viewModelKey  A unique key of the View model
 * @return  An updated View model, that can be listened by the caller.
 */
@Composable
fun getBrameVanGoalSharedUIModel(
    viewModelKey: String,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault
): QueryController<BrameVanGoalQuery.BrameVanGoalResult> {
    return SharedUIUtils.sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        key = viewModelKey
    )
}
