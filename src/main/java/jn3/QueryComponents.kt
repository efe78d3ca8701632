/*
 * Builds a flight search form query from its inputs, fetches it through a shared query controller
 * and renders the controller's response. The query object is remembered against seven inputs, and
 * a new instance starts a new fetch in a LaunchedEffect. The controller's state flow is collected
 * as Compose State and handed to a SectionCard that draws FlightSearchFormBody. When that state
 * holds an error, onErrorContent is also invoked, except on the composition that created the
 * query.
 */
package jn3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.providers.SharedUIUtils.contextInput
import app.providers.SharedUIUtils.sharedUIBatchingStateViewModel
import l50.FlightSearchFormQuery
import app.graphql.Response2
import n14.QueryOptions
import n50.AncillaryRequest
import pc.ValueHolder
import calnovan.viewmodel.QueryController
import app.content.ContextInput2
import app.content.FlightSearchCriteria
import app.content.PageLocation
import sharedui.SectionCard
import yt0.CoroutineScopeProvider
import yt0.currentCoroutineScopeProvider
import java.util.UUID

/**
 * format is passed to sharedUIBatchingStateViewModel; its default is a random UUID held by
 * rememberSaveable, so it stays fixed across recompositions and saved-state restores.
 */
@Composable
internal fun FlightSearchFormQueryInternal(
    flightSearchContextInput: ContextInput2 = contextInput(),
    flightSearchCriteria: ValueHolder<FlightSearchCriteria> = ValueHolder.Absent,
    responseType: ValueHolder<List<String>> = ValueHolder.Absent,
    blaze4Pp: ValueHolder<Boolean> = ValueHolder.Absent,
    blaze2Tile: ValueHolder<Boolean> = ValueHolder.Absent,
    productMedia: ValueHolder<Boolean> = ValueHolder.Absent,
    travelerArrangements: ValueHolder<PageLocation> = ValueHolder.Absent,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Default,
    addFourSearchContentInput: Boolean = true,
    onErrorContent: @Composable (Throwable) -> Unit = {},
    title: String = "FlightSearchFormQueryInternal",
    format: String = rememberSaveable { newUuid() },
    contentPaddingValues: PaddingValues,
    addFlightTypeFragment: (AncillaryRequest) -> Unit,
    changeFirstLaunch: () -> Unit,
    formAction: (FlightSearchFormAction) -> Unit
) {
    val queryCoroutineScope: CoroutineScopeProvider = currentCoroutineScopeProvider()

    // Set when the query is (re)created in this composition.
    var isNewQuery = false
    // Any change in these seven keys builds a new query object. cacheStrategy, fetchStrategy and
    // queryOptions are not keys, so changing only those neither rebuilds nor refetches.
    val flightSearchFormQuery : FlightSearchFormQuery = remember(
        flightSearchContextInput,
        flightSearchCriteria,
        responseType,
        blaze4Pp,
        blaze2Tile,
        productMedia,
        travelerArrangements
    ) {
        // The remember block runs only on first composition or when a key changes. isNewQuery is a
        // plain local reset to false on every recomposition, so it marks just that one pass.
        isNewQuery = true
        FlightSearchFormQuery(
            flightSearchContextInput,
            flightSearchCriteria,
            responseType,
            blaze4Pp,
            blaze2Tile,
            productMedia,
            travelerArrangements
        )
    }
    val flightSearchFormQueryViewModel : QueryController<FlightSearchFormQuery.Data> = sharedUIBatchingStateViewModel(
        queryOptions,
        false,
        addFourSearchContentInput,
        format
    )

    // Keyed on the query instance, so a plain recomposition does not refetch. A new query cancels
    // the previous effect's coroutine and starts another fetch.
    LaunchedEffect(flightSearchFormQuery) {
        flightSearchFormQueryViewModel.fetchQueryWithMetadata(
            flightSearchFormQuery,
            cacheStrategy,
            fetchStrategy,
            false,
            queryCoroutineScope
        )
    }

    // A freshly created query starts from a loading state.
    val flightSearchFormQueryState : State<Response2<FlightSearchFormQuery.Data>> = if (isNewQuery) {
        // A new query starts from Loading(null). The else branch has no initial value, so it uses
        // the StateFlow's current value.
        flightSearchFormQueryViewModel.state.collectAsStateWithLifecycle(Response2.Loading(null))
    } else {
        flightSearchFormQueryViewModel.state.collectAsStateWithLifecycle()
    }
    // Read once so the error check below uses the same value the card received.
    val currentResponse = flightSearchFormQueryState.value
    SectionCard(
        showLoading = true,
        title = title,
        responseBuilder = flightSearchFormQueryState
    ) { _, _ ->
        FlightSearchFormBody(
            flightSearchFormQueryState,
            contentPaddingValues,
            blaze4Pp,
            responseType,
            blaze2Tile,
            productMedia,
            flightSearchCriteria,
            addFlightTypeFragment,
            changeFirstLaunch,
            formAction
        )
    }

    // Skipped on the pass that rebuilt the query, so an error left over from earlier inputs is not
    // shown for the new ones.
    if (!isNewQuery && currentResponse is Response2.ErrorResponse) {
        onErrorContent.invoke(currentResponse.throwable)
    }
}


/**
 * Returns a new random UUID on every call.
 */
internal fun newUuid(): String = UUID.randomUUID().toString()
