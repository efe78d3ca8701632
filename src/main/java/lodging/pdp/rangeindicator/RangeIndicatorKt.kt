/*
 * Renders the price-insight section: it builds a PriceInsightQuery from its inputs, fetches it
 * through a shared batching state view model, and draws the collected response inside a
 * SectionCard via rangeIndicator. The query is remembered against its four inputs, so a change to
 * any of them produces a new query, a refetch and a state collection that restarts from loading.
 * With choreography enabled, the response goes into a remembered map source that is registered
 * with the dip-card registry and rendered through BannerRenderer; otherwise the response is passed
 * straight in. Errors reach customError only on compositions that did not just create the query.
 */
package lodging.pdp.rangeindicator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.graphql.Response2
import app.providers.FlightsQueries
import choreography.BannerRenderer
import choreography.ChoreographyConfig
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.StateCollector
import graphql.priceinsight.PriceInsightQuery
import lodging.pdp.priceAlerts.SubscriptionActionListener
import app.content.ContextInput2
import app.content.ProductIdentifier
import optionals.AttachRecInputMapper
import pricealerts.legacy.LodgingPriceAlertsViewModel
import registry.MapSourceFactory
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import priceactions.PriceAlertsAction
import permissions.PermissionHandler
import java.util.UUID
import dipcards.DipCardLocalProvider

@Composable
fun RangeIndicator(
    contextInput: ContextInput2 = FlightsQueries.defaultContextInput(),
    productIdentifier: AttachRecInputMapper<ProductIdentifier> = AttachRecInputMapper.DefaultHolder,
    selectedRatePlan: AttachRecInputMapper<String> = AttachRecInputMapper.DefaultHolder,
    sessionId: AttachRecInputMapper<String> = AttachRecInputMapper.DefaultHolder,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptionsDefaults: QueryOptions = QueryOptions.BatchingDefault,
    enableBatching: Boolean = true,
    choreography: ChoreographyConfig = ChoreographyConfig(),
    customError: @Composable (Throwable) -> Unit = {},
    title: String = "RangeIndicator",
    queryIdPrefix: String? = rememberSaveable { generateUuid() },
    modifier: Modifier,
    permissionHandler: PermissionHandler,
    onPriceAlertsClick: () -> Unit,
    priceAlertsViewModel: LodgingPriceAlertsViewModel?,
    items: SubscriptionActionListener?,
    onAction: (PriceAlertsAction) -> Unit
) {
    val coroutineScope = CoroutineScopeProvider.current
    // Set when the query is (re)created in this composition, so the state starts out as loading
    var isNewQuery = false
    // The block runs only on first composition or when a key changes, which is the only time
    // isNewQuery becomes true.
    val query = remember(contextInput, productIdentifier, selectedRatePlan, sessionId) {
        isNewQuery = true
        PriceInsightQuery(contextInput, productIdentifier, selectedRatePlan, sessionId)
    }

    val viewModel = FlightsQueries.sharedUIBatchingStateViewModel<PriceInsightQuery.Data>(
        queryOptionsDefaults, false, enableBatching, queryIdPrefix
    )

    // Keyed on the query instance, so the fetch restarts only when the remembered query is
    // replaced.
    LaunchedEffect(query) {
        viewModel.fetchQueryWithMetadata(
            query = query,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            shouldPageQuery = false,
            coroutineScope = coroutineScope,
        )
    }

    // Seeding with a loading response keeps the state left over from a previous query from showing
    // while the new fetch runs.
    val stateCollectorCollectAsState = if (isNewQuery) {
        StateCollector.collectAsState(viewModel.state, Response2.LoadingResponse(null))
    } else {
        StateCollector.collectAsState(viewModel.state)
    }
    val response = stateCollectorCollectAsState.value

    if (choreography.enabled) {
        // The source is created once, from the first value, and then updated on every
        // recomposition below, so it always holds the latest response.
        val source = remember { MapSourceFactory.create(stateCollectorCollectAsState.value) }
        source.update(stateCollectorCollectAsState.value)
        val dipCardRegistry = DipCardLocalProvider.current
        // Registration is redone only when refreshKey changes, not on every recomposition.
        val registered = remember(choreography.refreshKey) {
            dipCardRegistry.register(source, "RangeIndicator")
        }
        BannerRenderer.render(source, registered, choreography) { result ->
            SectionCard(modifier, true, title, state = stateCollectorCollectAsState) { modifier, _ ->
                rangeIndicator(
                    result, modifier, permissionHandler, onPriceAlertsClick, priceAlertsViewModel, items, onAction
                )
            }
        }
    } else {
        SectionCard(modifier, true, title, state = stateCollectorCollectAsState) { modifier, _ ->
            rangeIndicator(
                response, modifier, permissionHandler, onPriceAlertsClick, priceAlertsViewModel, items, onAction
            )
        }
    }

    // Skipped on the composition that creates a query, because the seeded loading value stands in
    // for any earlier error.
    if (!isNewQuery && response is Response2.ErrorResponse) {
        customError(response.throwable)
    }
}

/**
 * Random string used as the default query id prefix.
 */
internal fun generateUuid(): String {
    return UUID.randomUUID().toString()
}
