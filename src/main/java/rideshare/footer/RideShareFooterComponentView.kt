/*
 * Starts the ancillary query for a trip and trip item, and returns the shared batching view model
 * that holds the result. fetchRideShareFooterComponent builds the query input and gets the view
 * model through getRideShareFooterSharedUIModel. It then maps the view model's current state to
 * the start, complete or error callback and launches the fetch in an effect.
 */
package rideshare.footer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.content.ConfigValue
import app.content.ContextInput
import app.graphql.Response.ErrorResponse
import app.graphql.Response.LoadingResponse
import app.graphql.Response.SuccessResponse
import app.providers.defaultContextInput
import app.providers.sharedUIBatchingStateViewModel

import cachepolicy.QueryOptions
import cachepolicy.QueryOptions.BatchingDefault

import com.apollographql.apollo3.api.Optional
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import app.queries.AncillaryRequest

import calnovan.viewmodel.QueryController

import java.util.UUID

/**
 * The remembered random defaults for effectKey and viewModelKey stay fixed for as long as this
 * call site stays in composition; passing a new effectKey reruns the fetch.
 */
@Composable
fun fetchRideShareFooterComponent(
    contextInput: ContextInput = defaultContextInput(),
    tripId: String,
    tripItemId: String,
    configExperiment: ConfigValue? = null,
    configExperimentExtra: ConfigValue? = null,
    effectKey: String = remember { UUID.randomUUID().toString() },
    strategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.CACHE_AND_NETWORK,
    viewModelKey: String = remember { UUID.randomUUID().toString() },
    queryOptions: QueryOptions = BatchingDefault,
    onStart: () -> Unit,
    onComplete: () -> Unit,
    onError: () -> Unit,
): QueryController<AncillaryRequest.Data?> {
    // Both config values are wrapped in Optional.Present even when they are null, so the variables
    // are always sent, as explicit nulls when absent.
    val queryInput = AncillaryRequest(
        context = contextInput,
        tripId = tripId,
        tripItemId = tripItemId,
        configExperiment = Optional.Present(configExperiment),
        configExperimentExtra = Optional.Present(configExperimentExtra)
    )

    val viewModel = getRideShareFooterSharedUIModel(viewModelKey, queryOptions)

    // Collection pauses while the lifecycle is below STARTED, so state changes during that time do
    // not reach this composable until it resumes.
    val uiState = viewModel.state.collectAsStateWithLifecycle()

    // The callbacks run during composition, on each recomposition that reads the state, rather
    // than once per state change.
    when (uiState.value) {
        is ErrorResponse -> onError()
        is SuccessResponse -> onComplete()
        is LoadingResponse -> onStart()
    }

    // The fetch reruns whenever effectKey changes; its default is a remembered random value, so
    // recompositions keep one fetch.
    LaunchedEffect(key1 = effectKey) {
        viewModel.fetchQuery(
            queryInput,
            strategy,
            fetchStrategy,
            true
        )
    }

    // The controller is returned before the fetch finishes; callers observe its state for the
    // result.
    return viewModel
}

@Composable
fun getRideShareFooterSharedUIModel(
    viewModelKey: String,
    queryOptions: QueryOptions = BatchingDefault,
): QueryController<AncillaryRequest.Data?> {
    return sharedUIBatchingStateViewModel(queryOptions, viewModelKey = viewModelKey)
}
