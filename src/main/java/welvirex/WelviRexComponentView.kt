/*
 * Builds the sign-in query, runs it, and feeds the result to WelviRexComponent.
 * fetchWelviRexComponentView builds the query from the two ids, gets a shared controller by key
 * and starts the fetch inside a LaunchedEffect. The caller then passes that controller to
 * WelviRexComponentView, which collects its state and renders it. fetchWelviRex runs the same
 * query outside composition on a newly created batching controller, and by default caches in
 * memory and on disk rather than not at all.
 */
package welvirex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ContextInput
import inputs.TripsSignInIds
import inputs.TripsSignInRequestParams
import com.eg.zenlatro.trips.common.navigation.TripsNavigationAction
import app.providers.createContextInputProvider
import app.providers.createBatchingViewModelDefault
import app.providers.rememberContextInput
import app.providers.sharedUIViewModel
import queries.TripDetailsSignInQuery
import calnovan.viewmodel.QueryController
import java.util.UUID

@Composable
fun WelviRexComponentView(
    modifier: Modifier = Modifier,
    viewModel: QueryController<TripDetailsSignInQuery.Body>,
    navAction: (TripsNavigationAction) -> Unit = {}
) {
    // The flow is collected only while the lifecycle is at least STARTED, so a backgrounded screen
    // stops receiving updates.
    WelviRexComponent(
        modifier = modifier,
        state = viewModel.state.collectAsStateWithLifecycle(),
        navAction = navAction
    )
}

/**
 * The viewModelKey and launchKey defaults are remembered, so recompositions keep one view model
 * and one fetch.
 */
@Composable
fun fetchWelviRexComponentView(
    contextInput: ContextInput = rememberContextInput(),
    tripItemId: String,
    tripViewId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault,
    viewModelKey: String = remember { UUID.randomUUID().toString() },
    launchKey: String = remember { UUID.randomUUID().toString() }
): QueryController<TripDetailsSignInQuery.Body> {

    val ancillaryQuery = getWelviRexComponentQuery(contextInput, tripItemId, tripViewId)
    val viewModel = getWelviRexComponentSharedUIModel(viewModelKey, batching)

    // The effect restarts only when launchKey changes. Later recompositions with other ids rebuild
    // ancillaryQuery but do not refetch unless a new launchKey is passed.
    LaunchedEffect(launchKey) {
        viewModel.fetchQuery(
            ancillaryQuery,
            cacheStrategy,
            fetchStrategy,
            true
        )
    }

    return viewModel
}

/**
 * This is not composable, so it cannot use rememberContextInput and takes its context from
 * createContextInputProvider instead.
 */
fun fetchWelviRex(
    tripItemId: String,
    tripViewId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault
) {
    val requestParams = TripsSignInRequestParams(
        TripsSignInIds(tripItemId = tripItemId, tripViewId = tripViewId)
    )
    val ancillaryQuery = TripDetailsSignInQuery(
        contextInput = createContextInputProvider().contextInput(),
        params = requestParams
    )
    // The controller is created on each call and not returned, so this call only triggers the
    // fetch and nothing here observes its state.
    createBatchingViewModelDefault<TripDetailsSignInQuery.Body>(batching)
        .fetchQuery(
            ancillaryQuery,
            cacheStrategy,
            fetchStrategy,
            true
        )
}

/**
 * This is composable only because its contextInput default calls rememberContextInput.
 */
@Composable
fun getWelviRexComponentQuery(
    contextInput: ContextInput = rememberContextInput(),
    tripItemId: String,
    tripViewId: String
): TripDetailsSignInQuery {
    val requestParams = TripsSignInRequestParams(
        TripsSignInIds(tripItemId = tripItemId, tripViewId = tripViewId)
    )
    val ancillaryQuery = TripDetailsSignInQuery(
        contextInput = contextInput,
        params = requestParams
    )
    return ancillaryQuery
}

/**
 * The controller comes from sharedUIViewModel under viewModelKey, so callers holding the same key
 * pass the same key through.
 */
@Composable
fun getWelviRexComponentSharedUIModel(
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.BatchingDefault
): QueryController<TripDetailsSignInQuery.Body> {
    return sharedUIViewModel(
        options = batching,
        key = viewModelKey
    )
}
