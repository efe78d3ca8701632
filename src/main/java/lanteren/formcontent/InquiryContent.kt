/*
 * Builds a PageNavigator from the inquiry inputs, fetches it through a shared batching query
 * controller and shows the collected response inside a SectionCard. Nine inputs key the navigator,
 * and each new navigator starts a fetch from a LaunchedEffect. A remembered FetchCallback lets
 * render refetch the same navigator, passing true where the initial fetch passes false. The
 * composition that creates a navigator starts from a loading state and sends no error to
 * errorRenderer.
 */
package lanteren.formcontent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ContextInput
import app.content.DateRangeInput
import app.content.FilterOption
import app.content.FlightSearchDetails
import app.content.ListingsBadge
import app.content.ListingsSort
import app.content.OfferSummary
import app.content.SearchContext
import app.graphql.Response.ErrorResponse
import app.graphql.Response.LoadingResponse
import app.providers.SharedUIUtils.defaultContextInput
import app.providers.SharedUIUtils.sharedUIBatchingStateViewModel
import app.recommendations.PageNavigator
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectState
import flowstate.collectStateWithInitial
import lanteren.InquiryDataProvider
import lanteren.ListingItem
import optionals.AttachRecInput
import scopes.currentCoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

@Composable
fun InquiryContent(
    contextInput: ContextInput? = defaultContextInput(),
    searchContext: AttachRecInput<SearchContext?> = AttachRecInput.Absent,
    propertyId: String,
    flightSearchDetails: AttachRecInput<FlightSearchDetails?> = AttachRecInput.Absent,
    title: AttachRecInput<String?> = AttachRecInput.Absent,
    offerSummary: AttachRecInput<OfferSummary?> = AttachRecInput.Absent,
    filterOption: AttachRecInput<FilterOption?> = AttachRecInput.Absent,
    listingsBadge: AttachRecInput<ListingsBadge?> = AttachRecInput.Absent,
    listingsSort: AttachRecInput<ListingsSort?> = AttachRecInput.Absent,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    skip: Boolean = true,
    errorRenderer: @Composable (Throwable) -> Unit = { },
    title2: String? = "InquiryContent",
    provideId: String? = rememberSaveable { UUID.randomUUID().toString() },
    navHandler: (FullScreenDialogHelper) -> Unit,
    launchExternalUrl: (String) -> Unit,
    launchInternalUrl: (String) -> Unit,
    dateRangeInput: DateRangeInput?,
    inquiryDataProvider: InquiryDataProvider,
    inquiryAction: (ListingItem) -> Unit,
    cybeTraComponent: @Composable () -> Unit,
    isLoadingState: MutableState<Boolean>
) {
    val coroutineScope = currentCoroutineScopeProvider()
    // Becomes true only when the query object is created in this composition.
    var isNewQuery = false
    val pageNavigator = remember(contextInput, searchContext, propertyId, flightSearchDetails, title, offerSummary, filterOption, listingsBadge, listingsSort) { isNewQuery = true; PageNavigator(contextInput, searchContext, propertyId, flightSearchDetails, title, offerSummary, filterOption, listingsBadge, listingsSort) }
    // The controller is looked up by provideId, which defaults to a rememberSaveable UUID, so the
    // same id is kept when saved state is restored.
    val queryController = sharedUIBatchingStateViewModel(queryOptions, false, skip, provideId)
    // Keyed on the navigator instance, so recompositions with unchanged inputs do not refetch,
    // while any change to the nine keys starts one new fetch.
    LaunchedEffect(pageNavigator) {
        queryController.fetchQueryWithMetadata(pageNavigator, cacheStrategy, fetchStrategy, false, coroutineScope)
    }
    // coroutineScope is not a key, so the callback keeps the scope captured when it was last
    // remembered.
    val fetchCallback: FetchCallback = remember(cacheStrategy, queryController, pageNavigator, fetchStrategy) {
        object : FetchCallback {
            /**
             * This overload uses the strategy given by the caller, which shadows the composable's
             * fetchStrategy parameter.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryController.fetchQueryWithMetadata(pageNavigator, cacheStrategy, fetchStrategy, true, coroutineScope)
            }

            /**
             * This overload falls back to the fetchStrategy parameter captured at remember time.
             */
            override fun invoke() {
                queryController.fetchQueryWithMetadata(pageNavigator, cacheStrategy, fetchStrategy, true, coroutineScope)
            }
        }
    }
    // On the composition that created the navigator, collection starts from LoadingResponse(null)
    // instead of the controller's current value.
    val responseState = if (isNewQuery) {
        queryController.state.collectStateWithInitial(LoadingResponse(null))
    } else {
        queryController.state.collectState()
    }
    // The value is read once, so render and the error check below see the same response.
    val state = responseState.value
    SectionCard(shouldUseOffline = true, title = title2, state = responseState) { _, _ ->
        render(
            state,
            navHandler,
            launchExternalUrl,
            launchInternalUrl,
            dateRangeInput,
            inquiryDataProvider,
            inquiryAction,
            cybeTraComponent,
            fetchCallback,
            isLoadingState
        )
    }
    // On first composition isNewQuery is true, so an error reaches errorRenderer only on a later
    // recomposition with the same navigator.
    if (!isNewQuery && state is ErrorResponse) {
        errorRenderer(state.throwable)
    }
}
