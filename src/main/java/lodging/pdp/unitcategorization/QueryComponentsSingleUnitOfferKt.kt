/*
 * Builds a single-unit offer query from the given inputs, fetches it through a remembered query
 * controller and renders the outcome with SingleUnitOfferResult inside a TrackedComponent. The
 * fetch runs in an effect keyed on the query, and the controller's state flow is collected into
 * Compose state. When choreography is enabled, that state is mirrored into a registered flow, and
 * a ChoreographyContainer decides what result is rendered. Errors also go to errorContent, except
 * in the composition that rebuilt the query.
 */
package lodging.pdp.unitcategorization

import analytics.TrackedComponent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import choreography.ChoreographyConfig
import choreography.ChoreographyContainer
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import compositionlocals.LocalComponentRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import providers.rememberContextInput
import providers.rememberQueryController
import queries.SingleUnitOfferQuery
import registry.MapSource
import result.QueryResult
import telemetry.rememberRequestTracker
import types.ContextInput
import app.content.FilterOption
import app.content.FlightSearchDetails
import app.content.ListingsBadge
import app.content.ListingsSort
import app.content.OfferSummary
import java.util.UUID

@Composable
public fun SingleUnitOffer(
    contextInput: ContextInput = rememberContextInput(),
    context: MapSource<OfferSummary> = MapSource.Absent,
    propertyId: String,
    options: MapSource<String> = MapSource.Absent,
    directives: MapSource<FilterOption> = MapSource.Absent,
    meta: MapSource<ListingsSort> = MapSource.Absent,
    throwable: MapSource<FlightSearchDetails> = MapSource.Absent,
    param: MapSource<ListingsBadge> = MapSource.Absent,
    termType: MapSource<Boolean> = MapSource.Absent,
    date: MapSource<Boolean> = MapSource.Absent,
    sortMeta: CacheStrategy = CacheStrategy.NONE,
    filters: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    tagged: QueryOptions = QueryOptions.Default,
    initialEntryCount: Boolean = true,
    selectors: ChoreographyConfig = ChoreographyConfig(),
    errorContent: @Composable (Throwable) -> Unit = {},
    componentName: String = "SingleUnitOffer",
    queryId: String = rememberSaveable { UUID.randomUUID().toString() },
    interaction: (OfferInteraction) -> Unit,
    modifier: Modifier,
    config: OfferConfig,
): Unit {
    val requestTracker = rememberRequestTracker()
    // Set when the query was (re)built in this composition
    var queryChanged = false
    // Only these ten inputs are keys, so changing sortMeta, filters or tagged neither rebuilds the
    // query nor starts a new fetch.
    val query = remember(contextInput, context, propertyId, options, directives, meta, throwable, param, termType, date) {
        queryChanged = true
        SingleUnitOfferQuery(contextInput, context, propertyId, options, directives, meta, throwable, param, termType, date)
    }
    val controller = rememberQueryController(tagged, false, initialEntryCount, queryId)
    // Runs on first composition and again whenever a new query instance is remembered, cancelling
    // the previous fetch coroutine.
    LaunchedEffect(query) {
        controller.fetch(query, sortMeta, filters, false, requestTracker)
    }
    // In the composition that rebuilt the query, the state starts as Loading(null) rather than the
    // value the controller already holds, so the old query's result is not shown for the new one.
    val state = if (queryChanged) {
        controller.state.collectAsStateWithLifecycle(initialValue = QueryResult.Loading(null))
    } else {
        controller.state.collectAsStateWithLifecycle()
    }
    val result = state.value
    if (selectors.enabled) {
        // Created once and overwritten on every recomposition, so the registered flow always
        // carries the latest result.
        val stateFlow = remember { MutableStateFlow(state.value) }
        stateFlow.value = state.value
        val registry = LocalComponentRegistry.current
        // Registration is redone only when selectors.key changes, and always uses the fixed name
        // "SingleUnitOffer" rather than componentName.
        val registered = remember(selectors.key) { registry.register(stateFlow, "SingleUnitOffer") }
        // The rendered result comes from the container, while TrackedComponent still receives the
        // raw collected state.
        ChoreographyContainer(stateFlow, registered, selectors) { choreographedResult ->
            TrackedComponent(modifier, true, componentName, null, state) { trackedModifier, _ ->
                SingleUnitOfferResult(choreographedResult, directives, interaction, trackedModifier, config)
            }
        }
    } else {
        TrackedComponent(modifier, true, componentName, null, state) { trackedModifier, _ ->
            SingleUnitOfferResult(result, directives, interaction, trackedModifier, config)
        }
    }
    // errorContent is drawn after the result content, so both appear together when the query was
    // not just rebuilt.
    if (!queryChanged && result is QueryResult.Error) {
        errorContent(result.throwable)
    }
}
