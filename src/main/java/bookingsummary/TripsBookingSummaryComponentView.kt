/*
 * Builds a trip booking summary query, fetches it through a query controller and renders the
 * controller's state. getTripBookingSummaryQuery turns the trip view id and the optional trip item
 * id into query variables. fetchTripTripBookingSummaryView pairs that query with a controller from
 * getTripBookingSummarySharedUIModel and fetches once per effectKey. It returns the controller,
 * which TripsBookingSummaryComponentView collects and hands to the layout along with a refetch
 * callback. fetchTripBookingSummary runs the same kind of fetch outside composition and by default
 * caches to memory and disk.
 */
package bookingsummary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import events.ActionEvent
import java.util.UUID
import optionals.AttachRecInputMapper
import providers.createBatchingStateViewModel
import providers.createContextInputProvider
import providers.rememberContextInput
import providers.sharedUIBatchingStateViewModel
import queries.TripBookingSummaryQuery
import stateflow.collectAsLifecycleState
import types.ContextInput
import app.content.QueryVariable
import app.content.QueryVariableKey
import calnovan.viewmodel.QueryController

@Composable
fun TripsBookingSummaryComponentView(
    viewModel: QueryController<TripBookingSummaryQuery.Data>,
    query: TripBookingSummaryQuery,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    onEvent: (ActionEvent) -> Unit = { },
    expanded: Boolean = false,
    onErrorLambda: @Composable (Throwable) -> Unit = { },
) {
    // Keyed on all four inputs, so the layout gets the same callback instance across
    // recompositions until one of them changes.
    val fetchCallback =
        remember(viewModel, query, cacheStrategy, fetchStrategy) {
            object : FetchCallback {
                /**
                 * This parameter shadows the composable's fetchStrategy, so a caller can choose
                 * another strategy for a single refetch while the query and cache strategy stay
                 * fixed.
                 */
                override fun invoke(fetchStrategy: FetchStrategy) {
                    viewModel.fetchQuery(query, cacheStrategy, fetchStrategy, true)
                }

                // Refetches with the fetch strategy this view was composed with.
                override fun invoke() {
                    viewModel.fetchQuery(query, cacheStrategy, fetchStrategy, true)
                }
            }
        }

    // Ties collection to the lifecycle, so each state change recomposes the layout.
    val state = viewModel.state.collectAsLifecycleState()

    BookingSummaryLayout(state, fetchCallback, onEvent, expanded, onErrorLambda)
}

/**
 * Both keys default to random UUIDs that are remembered at the call site, so each call site keeps
 * one controller key and one effect key across recompositions.
 */
@Composable
fun fetchTripTripBookingSummaryView(
    contextInput: ContextInput = rememberContextInput(),
    tripItemId: String? = null,
    tripViewId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault,
    viewModelKey: String = remember { UUID.randomUUID().toString() },
    effectKey: String = remember { UUID.randomUUID().toString() },
): QueryController<TripBookingSummaryQuery.Data> {
    val query =
        getTripBookingSummaryQuery(contextInput = contextInput, tripItemId = tripItemId, tripViewId = tripViewId)
    val viewModel =
        getTripBookingSummarySharedUIModel(viewModelKey = viewModelKey, batching = batching)
    // Runs only when effectKey changes: if a recomposition passes a new tripViewId under the same
    // effectKey, the running effect keeps the query captured at launch and nothing is refetched.
    LaunchedEffect(effectKey) { viewModel.fetchQuery(query, cacheStrategy, fetchStrategy, true) }
    return viewModel
}

/**
 * Not composable, so it can be called outside composition; it takes its context input from
 * createContextInputProvider instead of rememberContextInput.
 */
fun fetchTripBookingSummary(
    tripItemId: String? = null,
    tripViewId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault,
) {
    val tripViewIdQueryVariable =
        QueryVariable(variable = tripViewId, queryVariableKey = QueryVariableKey.TRIP_VIEW_ID)

    val tripItemIdQueryVariable =
        tripItemId?.let { QueryVariable(variable = it, queryVariableKey = QueryVariableKey.TRIP_ITEM_ID) }

    val contextInput =
        createContextInputProvider().contextInput()

    val attachRec = AttachRecInputMapper.presentIfNotNull(tripItemIdQueryVariable)

    val query = TripBookingSummaryQuery(
        tripViewId = tripViewIdQueryVariable,
        attachRec = attachRec,
        contextInput = contextInput,
    )

    createBatchingStateViewModel(
        batching = batching,
    ).fetchQuery(query, cacheStrategy, fetchStrategy, true)
}

@Composable
fun getTripBookingSummaryQuery(
    contextInput: ContextInput = rememberContextInput(),
    tripItemId: String? = null,
    tripViewId: String,
): TripBookingSummaryQuery {
    val tripViewIdQueryVariable =
        QueryVariable(variable = tripViewId, queryVariableKey = QueryVariableKey.TRIP_VIEW_ID)

    // When tripItemId is null, no trip item variable is built and presentIfNotNull receives null.
    val tripItemIdQueryVariable =
        tripItemId?.let { QueryVariable(variable = it, queryVariableKey = QueryVariableKey.TRIP_ITEM_ID) }

    val attachRec =
        AttachRecInputMapper.presentIfNotNull(tripItemIdQueryVariable)

    return TripBookingSummaryQuery(
        tripViewId = tripViewIdQueryVariable,
        attachRec = attachRec,
        contextInput = contextInput,
    )
}


/**
 * Passes the key and batching options through to sharedUIBatchingStateViewModel.
 */
@Composable
fun getTripBookingSummarySharedUIModel(
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.BatchingDefault,
): QueryController<TripBookingSummaryQuery.Data> {
    return sharedUIBatchingStateViewModel(
        batching,
        viewModelKey = viewModelKey,
    )
}
