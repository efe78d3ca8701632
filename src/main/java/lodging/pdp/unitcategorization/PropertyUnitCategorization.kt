/*
 * Builds a unit categorization query for a property from the caller's inputs, loads it through a
 * remembered query controller and renders the collected response inside a section card. The query
 * is rebuilt only when one of its twelve inputs changes. A rebuild restarts the load effect and
 * makes the first collected value a loading response. A refresh callback reloads the same query on
 * demand, optionally with a different fetch strategy. With choreography enabled, the response
 * passes through a registered state flow before rendering. Outside the composition that rebuilt
 * the query, an error response is handed to onError.
 */
package lodging.pdp.unitcategorization

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput2
import app.graphql.Response2
import choreography.ChoreographedComponent
import choreography.ChoreographyConfig
import choreographyui.LocalComponentRegistry
import com.apollographql.apollo3.api.Optional
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import graphqltypes.BaggageQuery
import graphqltypes.DateRangeInput
import graphqltypes.MarketingInput
import graphqltypes.RoomInput
import graphqltypes.SearchCriteriaInput
import graphqltypes.ShoppingContextInput
import graphqltypes.TravelAdInput
import identity.PageIdentity
import interactions.AncillaryRequest
import kotlinx.coroutines.flow.MutableStateFlow
import queries.PropertyUnitCategorizationQuery
import querylevel.ModuleLevel
import lodging.pdp.unitcategorization.RefreshCallback
import sharedquery.contextInput
import sharedquery.rememberQueryController
import sharedui.SectionCard
import telemetry.localTelemetryProvider
import java.util.UUID

@Composable
fun PropertyUnitCategorizationContent(
    baggageQuery: BaggageQuery = contextInput(),
    dateRange: Optional<DateRangeInput> = Optional.Absent,
    rooms: Optional<RoomInput> = Optional.Absent,
    propertyId: String,
    referrer: Optional<String> = Optional.Absent,
    searchCriteria: Optional<SearchCriteriaInput> = Optional.Absent,
    shoppingContext: Optional<ShoppingContextInput> = Optional.Absent,
    travelAd: Optional<TravelAdInput> = Optional.Absent,
    marketing: Optional<MarketingInput> = Optional.Absent,
    includeDetails: Boolean,
    primaryFlag: Optional<Boolean> = Optional.Absent,
    secondaryFlag: Optional<Boolean> = Optional.Absent,
    strategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    moduleLevel: ModuleLevel = ModuleLevel.Default,
    refresh: Boolean = true,
    choreography: ChoreographyConfig = ChoreographyConfig(),
    onError: @Composable (Throwable) -> Unit = {},
    title: String = "PropertyUnitCategorization",
    subtitle: String = rememberSaveable { UUID.randomUUID().toString() },
    featureConfig: DealsBadge,
    interaction: (AncillaryRequest) -> Unit,
    onSuccess: (String, Boolean, ContextInput2) -> Unit,
    pageIdentity: PageIdentity?,
) {
    val telemetry = localTelemetryProvider()

    // Set when the query is (re)built, so the collected state starts from loading.
    var isNewQuery = false
    // While all keys stay equal across recompositions, the same query instance is returned, so the
    // effect keyed on it is not relaunched.
    val query = remember(
        baggageQuery,
        dateRange,
        rooms,
        propertyId,
        referrer,
        searchCriteria,
        shoppingContext,
        travelAd,
        marketing,
        includeDetails,
        primaryFlag,
        secondaryFlag
    ) {
        // isNewQuery is a plain local reset to false on every recomposition, so it is true only in
        // the composition that ran this block: the first one, or one after a key changed.
        isNewQuery = true
        PropertyUnitCategorizationQuery(
            baggageQuery,
            dateRange,
            rooms,
            propertyId,
            referrer,
            searchCriteria,
            shoppingContext,
            travelAd,
            marketing,
            includeDetails,
            primaryFlag,
            secondaryFlag
        )
    }

    // The default subtitle is a random UUID held by rememberSaveable, so this last argument stays
    // the same across recreation unless the caller supplies its own.
    val controller = rememberQueryController(moduleLevel, false, refresh, subtitle)

    // Keyed only on the query, so changing strategy or fetchStrategy alone starts no load; new
    // values apply on the next rebuild or refresh.
    LaunchedEffect(query) {
        controller.load(query, strategy, fetchStrategy, false, telemetry)
    }

    val refreshCallback = remember(controller, query, strategy, fetchStrategy) {
        object : RefreshCallback {
            /**
             * The parameter shadows the outer fetchStrategy, so this overload loads with the
             * caller's strategy, while the no-argument overload uses the one remembered with the
             * callback.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                // Refresh loads pass true where the initial load in the effect passes false.
                controller.load(query, strategy, fetchStrategy, true, telemetry)
            }

            override fun invoke() {
                controller.load(query, strategy, fetchStrategy, true, telemetry)
            }
        }
    }

    val state = if (isNewQuery) {
        // For example, when propertyId changes from A to B, this composition starts from
        // Loading(null) instead of whatever the controller last held for A.
        controller.state.collectAsStateWithLifecycle(initialValue = Response2.Loading(null))
    } else {
        controller.state.collectAsStateWithLifecycle()
    }
    val result = state.value

    if (choreography.enabled) {
        // Created once and overwritten on every recomposition, so the registered flow keeps its
        // identity while always carrying the latest response.
        val resultFlow = remember { MutableStateFlow(state.value) }
        resultFlow.value = state.value
        val registry = LocalComponentRegistry.current
        // Registration is repeated only when choreography.id changes, not on every recomposition.
        val registration = remember(choreography.id) {
            registry.register(resultFlow, "PropertyUnitCategorization")
        }
        // The content renders the value handed back by the choreographed component, not result
        // directly.
        ChoreographedComponent(resultFlow, registration, choreography) { choreographedResult ->
            SectionCard(enabled = true, name = title, state = state) { _, _ ->
                renderResult(
                    choreographedResult,
                    propertyId,
                    featureConfig,
                    searchCriteria,
                    rooms,
                    refreshCallback,
                    interaction,
                    onSuccess,
                    pageIdentity
                )
            }
        }
    } else {
        SectionCard(enabled = true, name = title, state = state) { _, _ ->
            renderResult(
                result,
                propertyId,
                featureConfig,
                searchCriteria,
                rooms,
                refreshCallback,
                interaction,
                onSuccess,
                pageIdentity
            )
        }
    }

    // An error that persists calls onError again on each later recomposition that reaches this
    // line.
    if (!isNewQuery && result is Response2.Error) {
        onError(result.throwable)
    }
}
