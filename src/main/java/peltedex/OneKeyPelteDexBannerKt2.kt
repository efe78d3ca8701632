/*
 * Fetches a recommendation-card query built from the context input through a shared batching query
 * controller and renders the result in a section card. The query is remembered per context input,
 * and a launched effect keyed on it fetches again whenever it is rebuilt. The controller's state
 * is collected and passed to the state-taking overload, with errors shown through
 * errorBannerContent.
 */
package peltedex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ContextInput2
import flows.StateCollector
import app.graphql.Response2
import providers.FlightsQueries
import recommendations.DipCardBody
import recommendations.RecommendationsMutations
import scopes.CoroutineScopeProvider
import scopes.Navigator
import seating.SeatSelectionState
import sharedui.SectionCard
import calnovan.viewmodel.MutationHandler
import calnovan.viewmodel.QueryController
import java.util.UUID

/**
 * queryKey defaults to a random UUID held by rememberSaveable, so it keeps its value across
 * recomposition and saved-state restoration.
 */
@Composable fun OneKeyPelteDexBanner(contextInput: ContextInput2 = FlightsQueries.rememberContextInput(),
                                          cacheStrategy: CacheStrategy = CacheStrategy.NONE,
                                          fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY, options: QueryOptions = QueryOptions.BatchingDefault.DEFAULT, autoRetry: Boolean = true, errorBannerContent: @Composable (Throwable) -> Unit = {}, title: String = "OneKeyPelteDexBanner", queryKey: String = rememberSaveable { UUID.randomUUID().toString() }, modifier: Modifier, mutationVM: MutationHandler<RecommendationsMutations.Data>, seatSelectionState: SeatSelectionState)
{

    val navigator: Navigator = CoroutineScopeProvider.currentNavigator()
    // Set when the query is rebuilt for a new context input
    var isNewQuery = false
    // The block runs only on first composition or when contextInput changes, so isNewQuery is true
    // for just that composition and false on every later one.
    val keyContextInput = remember(contextInput) { isNewQuery = true; DipCardBody(contextInput) }
    val queryController: QueryController<DipCardBody.Data> = FlightsQueries.sharedUIBatchingStateViewModel(options = options, cacheInvalidation = false, autoRetry = autoRetry, queryKey = queryKey);
    // A new keyContextInput cancels the running effect and starts a foreground fetch for the
    // rebuilt query.
    LaunchedEffect(key1 = keyContextInput, block = { queryController.fetchQueryWithMetadata(query = keyContextInput, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy, isBackgroundRefresh = false, navigator = navigator) })
    val state = if (isNewQuery) {
        // On the composition that rebuilt the query, the state starts as a loading response with
        // no cached value.
        StateCollector.collectWithInitial(stateFlow = queryController.state, initialValue = Response2.LoadingResponse(cachedValue = null))
    } else {
        StateCollector.collect(stateFlow = queryController.state)
    }
    val errorState = state.value
    // The card's content lambda delegates to the OneKeyPelteDexBanner overload that takes the
    // collected state, using the modifier the card supplies.
    SectionCard.Content(modifier = modifier, loading = true, title = title, state = state) { it: Modifier, _ ->
        OneKeyPelteDexBanner(state = state, modifier = it, mutationVM = mutationVM, seatSelectionState = seatSelectionState)
    }
    // The error check is skipped on the composition that rebuilt the query, so an error read then
    // is not shown.
    if (!isNewQuery && errorState is Response2.ErrorResponse) {
        errorBannerContent(errorState.throwable)
    }
}
