/*
 * Shows a property listing map section driven by a shared UI query. The baggage and optional
 * criteria inputs are turned into a PropertyListingMapQuery, which is fetched through a
 * SharedUIQueryViewModel each time a new query instance is created. The view model's state is
 * collected into a result that drives a SectionCard wrapping PropertyListingMapContent. The
 * content also gets a refresher that refetches the same query, and errors reach errorContent only
 * on compositions that did not create the query.
 */
package lodging.srp.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.BaggageQuery
import app.content.FilterOption
import app.content.FlightSearchDetails
import app.content.LineOfBusiness
import app.content.MapDestination
import app.content.ProductShoppingCriteriaInput
import cachepolicy.QueryOptions
import com.eg.zenlatro.lodging.srp.map.MapInteraction
import com.eg.zenlatro.lodging.srp.map.PropertyListingMapContent
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.ixrezo.android.maps.api.Bounds
import com.ixrezo.android.maps.api.EGLatLng
import java.util.UUID
import listing.PropertyListingState
import optionals.ValueHolder
import queries.PropertyListingMapQuery
import queryhooks.rememberBaggageQuery
import queryhooks.rememberSharedUIQuery
import obtalix.ObtaLixInteractions
import refresh.QueryRefresher
import result.QueryResult
import sharedui.SectionCard
import telemetry.rememberTelemetryProvider
import viewmodel.SharedUIQueryViewModel

@Composable
internal fun PropertyListingMap(
    baggageQuery: BaggageQuery = rememberBaggageQuery(),
    searchCriteria: ValueHolder<FilterOption> = ValueHolder.Absent,
    productShoppingCriteria: ValueHolder<ProductShoppingCriteriaInput> = ValueHolder.Absent,
    flightSearchDetails: ValueHolder<FlightSearchDetails> = ValueHolder.Absent,
    isLoading: ValueHolder<Boolean> = ValueHolder.Absent,
    isError: ValueHolder<Boolean> = ValueHolder.Absent,
    isEmpty: ValueHolder<Boolean> = ValueHolder.Absent,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    shouldShowMap: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    queryName: String? = "PropertyListingMap",
    title: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    lineOfBusinessDomain: LineOfBusiness,
    propertyState: State<PropertyListingState>?,
    mapCameraStateHolder: MutableState<Pair<EGLatLng, Bounds>>,
    destination: MapDestination,
    isRefreshing: Boolean,
    propertyMapConfiguration: PropertyMapConfiguration,
    obtaLixInteractions: ObtaLixInteractions,
    mapInteraction: (MapInteraction) -> Unit,
    content: (@Composable () -> Unit)?,
) {
    // The same telemetry provider is handed to the initial fetch and to both refresh paths.
    val telemetryProvider = rememberTelemetryProvider()

    // Set when the query is (re)created during this composition
    var isNewQuery = false
    // A change to any of these seven keys builds a new query instance, which also restarts the
    // LaunchedEffect below. Because isNewQuery is a plain local, it is true only in the
    // composition where this block actually ran.
    val query = remember(
        baggageQuery,
        searchCriteria,
        productShoppingCriteria,
        flightSearchDetails,
        isLoading,
        isError,
        isEmpty,
    ) {
        isNewQuery = true
        PropertyListingMapQuery(
            baggageQuery,
            searchCriteria,
            productShoppingCriteria,
            flightSearchDetails,
            isLoading,
            isError,
            isEmpty,
        )
    }

    // The title defaults to a UUID kept by rememberSaveable, so the key given to
    // rememberSharedUIQuery stays stable across recreation instead of changing on every call.
    val viewModel: SharedUIQueryViewModel<PropertyListingMapQuery.Data> =
        rememberSharedUIQuery(queryOptions, false, shouldShowMap, title)

    // Keyed on the query instance, so the fetch runs once per new query and not on every
    // recomposition. It passes false where the refresher passes true.
    LaunchedEffect(query) {
        viewModel.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, false, telemetryProvider)
    }

    // Refetches the query, bypassing the initial fetch settings where asked
    val refreshCallback = remember(viewModel, query, cacheStrategy, fetchStrategy) {
        object : QueryRefresher {
            /**
             * This overload uses the caller's fetchStrategy, which shadows the composable's
             * parameter of the same name.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                viewModel.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, true, telemetryProvider)
            }

            /**
             * The no-argument overload falls back to the fetchStrategy given to the composable.
             */
            override fun invoke() {
                viewModel.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, true, telemetryProvider)
            }
        }
    }

    // A freshly created query starts out in the loading state
    val result = if (isNewQuery) {
        // On the composition that created the query, Loading(null) is supplied as the initial
        // value to collectAsStateWithLifecycle.
        viewModel.state.collectAsStateWithLifecycle(QueryResult.Loading(null))
    } else {
        viewModel.state.collectAsStateWithLifecycle()
    }
    // The value is read once here so the error check at the end sees the same result that was
    // current for this composition.
    val currentResult = result.value

    SectionCard(modifier, true, queryName, state = result) { contentModifier, _ ->
        PropertyListingMapContent(
            contentModifier,
            lineOfBusinessDomain,
            propertyState,
            mapCameraStateHolder,
            result,
            destination,
            refreshCallback,
            isRefreshing,
            propertyMapConfiguration,
            obtaLixInteractions,
            mapInteraction,
            content,
        )
    }

    // Skipped on the composition that created the query, so an error is only surfaced on later
    // compositions of the same query.
    if (!isNewQuery && currentResult is QueryResult.Error) {
        errorContent(currentResult.throwable)
    }
}
