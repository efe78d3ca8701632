/*
 * Builds an ActionHandler query from the trip ids and preferences, gets a query controller by key,
 * and starts the fetch from a LaunchedEffect. The controller's state is collected with lifecycle
 * awareness, and an error or success value calls onError or onComplete during composition. The
 * controller is returned so callers can read the same state.
 */
package rideshare.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import api.Optional
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import calnovan.viewmodel.QueryController
import graphql.ContextInput
import graphql.PreferencesInput
import graphql.SearchCriteriaInput
import java.util.UUID
import options.QueryOptions
import queries.ActionHandler
import results.Response
import app.providers.SharedUIUtils

/**
 * The fetchEffectKey and queryControllerKey defaults are remembered random keys, so
 * recompositions fetch once and keep one controller.
 */
@Composable
fun fetchRideShareOffersComponent(
    context: ContextInput = SharedUIUtils.localContextInput(),
    tripId: String,
    tripItemId: String,
    searchCriteria: SearchCriteriaInput? = null,
    baggage: PreferencesInput? = null,
    anonymousUserPreferences: PreferencesInput? = null,
    fetchEffectKey: String = remember { UUID.randomUUID().toString() },
    cachingStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.CACHE_AND_NETWORK,
    queryControllerKey: String = remember { UUID.randomUUID().toString() },
    batchingOptions: QueryOptions = QueryOptions.BatchingDefault,
    onComplete: () -> Unit,
    onError: () -> Unit,
): QueryController<ActionHandler.Data> {
    // tripId is passed as vehicleTypeId and tripItemId as id. A null searchCriteria becomes
    // absent, while baggage and anonymousUserPreferences are always sent as Present, even when
    // null.
    val actionHandler = ActionHandler(
        context = context,
        vehicleTypeId = tripId,
        id = tripItemId,
        searchCriteria = Optional.presentIfNotNull(searchCriteria),
        baggage = Optional.Present(baggage),
        anonymousUserPreferences = Optional.Present(anonymousUserPreferences),
    )

    val qc = getRideShareOfferCardsSharedUIModel(queryControllerKey, batchingOptions)

    val response = qc.state.collectAsStateWithLifecycle().value

    // These callbacks run during composition, so they fire again on every recomposition while the
    // state stays error or success. Other states do nothing.
    when (response) {
        is Response.ErrorResponse -> onError.invoke()
        is Response.SuccessResponse -> onComplete()
        else -> Unit
    }

    // The fetch runs again whenever fetchEffectKey changes.
    LaunchedEffect(fetchEffectKey) {
        qc.fetchQuery(actionHandler, cacheStrategy = cachingStrategy, fetchStrategy = fetchStrategy, inspector = true)
    }
    return qc
}

/**
 * Forwards the key and initial query options to SharedUIUtils.sharedUIModel.
 */
@Composable
fun getRideShareOfferCardsSharedUIModel(viewModelKey: String, options: QueryOptions = QueryOptions.BatchingDefault): QueryController<ActionHandler.Data> {
    return SharedUIUtils.sharedUIModel(initialQueryOptions = options, key = viewModelKey)
}
