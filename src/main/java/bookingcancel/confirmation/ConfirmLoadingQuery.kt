/*
 * Fetches trip data for a baggage query and shows the result inside a SectionCard. The view model
 * is rebuilt only when baggageQuery changes, and each new one triggers one fetch through a factory
 * keyed by a saved request id. isLoading is true only in the composition that creates the view
 * model. In that pass, state collection starts from a Loading value and error content is held
 * back.
 */
package bookingcancel.confirmation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.BaggageQuery
import app.graphql.Response2
import app.providers.defaultBaggageQuery
import app.providers.sharedUIViewModelFactoryWithRequestId
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import statecollection.collectAsState
import statecollection.collectFlowAsState
import trips.TripViewModel
import scopes.NavigationCoroutineScope
import scopes.rememberNavigationCoroutineScope
import sharedui.SectionCard
import java.util.UUID

@Composable
fun renderConfirmLoadingQuery(
    baggageQuery: BaggageQuery = defaultBaggageQuery(),
    cachePolicy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    satelliteConfig: QueryOptions = QueryOptions.BatchingDefault,
    useBatching: Boolean = true,
    errorContent: @Composable ((Throwable) -> Unit) = {},
    testTag: String = "ConfirmLoadingQuery",
    stableKey: String = rememberSaveable { generateRequestId() },
    modifier: Modifier
) {
    val scope: NavigationCoroutineScope = rememberNavigationCoroutineScope()
    // Set only in the composition that creates the query object for the current input
    var isLoading = false
    // remember runs this block only when baggageQuery changes, so isLoading becomes true only in
    // that composition and stays false on later recompositions.
    val viewModel = remember(baggageQuery) {
        isLoading = true
        TripViewModel(baggageQuery)
    }
    val factory = sharedUIViewModelFactoryWithRequestId<TripViewModel.TripQueryData>(satelliteConfig, false, useBatching, stableKey)
    // Keyed on viewModel, so a new fetch starts only when a new view model is created; the fetch
    // itself runs in the navigation scope passed below.
    androidx.compose.runtime.LaunchedEffect(viewModel) {
        factory.fetchQueryWithMetadata(
            graphQLModel = viewModel,
            queryExecutionPolicyClient = cachePolicy,
            fetchStrategy = fetchStrategy,
            cancelableApiJob = false,
            coroutineScope = scope
        )
    }
    // The creating pass seeds collection with Response2.Loading(null); later passes call
    // collectAsState with no explicit initial value.
    val viewState = if (isLoading) {
        factory.state.collectFlowAsState(Response2.Loading(null))
    } else {
        factory.state.collectAsState()
    }

    val rememberedResponse = viewState.value
    SectionCard(
        modifier = modifier,
        includeCardPadding = true,
        testTag = testTag,
        sharedUIViewState = viewState,
    ) { contentModifier, _ ->
        renderConfirmLoadingContent(viewState, contentModifier)
    }
    // Skipped on the creating pass, so an ErrorResponse reaches errorContent only on a later
    // recomposition.
    if (!isLoading && rememberedResponse is Response2.ErrorResponse) {
        errorContent(rememberedResponse.throwable)
    }
}
/**
 * As the rememberSaveable default for stableKey, one random id is kept for the factory across
 * saved-state restoration.
 */
private fun generateRequestId(): String = UUID.randomUUID().toString()
