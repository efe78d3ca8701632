/*
 * Renders the highlighted-benefits section for one property: it builds a query from the inputs,
 * fetches it through a remembered query controller and shows the controller's response inside a
 * SectionCard. Each rebuild of the query relaunches the fetch. With choreography enabled, the
 * response is mirrored into a state flow registered with the local card provider and drawn through
 * BannerRenderer; otherwise the SectionCard is drawn directly. Error responses go to onError,
 * except on the composition that created a new query.
 */
package propertysummary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import benefitsquery.PropertySummaryHighlightedBenefitsQuery
import choreography.BannerRenderer
import choreography.ChoreographyConfig
import choreographyprovider.DipCardLocalProvider
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ContextInput2
import app.content.FilterOption
import app.content.FlightSearchDetails
import app.content.ListingsBadge
import app.content.ListingsSort
import inputvalues.ValueHolder
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import app.providers.SharedUIUtils
import queryoptions.QueryOptions
import queryresult.Response
import scopeprovider.CoroutineScopeProvider
import sharedui.SectionCard

@Composable
fun PropertySummaryHighlightedBenefits(
    context: ContextInput2 = SharedUIUtils.rememberContextInput(),
    propertyId: String,
    filter: ValueHolder<FilterOption> = ValueHolder.Defaults,
    flightDetails: ValueHolder<FlightSearchDetails> = ValueHolder.Defaults,
    badge: ValueHolder<ListingsBadge> = ValueHolder.Defaults,
    sort: ValueHolder<ListingsSort> = ValueHolder.Defaults,
    searchText: ValueHolder<String> = ValueHolder.Defaults,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Defaults,
    refresh: Boolean = true,
    choreography: ChoreographyConfig = ChoreographyConfig(),
    onError: @Composable (Throwable) -> Unit = {},
    tag: String = "PropertySummaryHighlightedBenefits",
    testTag: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier
) {
    val coroutineScope = CoroutineScopeProvider.rememberCoroutineScope()

    // Set when the query is (re)created in this composition: a fresh query starts
    // from a loading state and does not report errors yet.
    var isNewQuery = false
    // The keys match the query's constructor arguments, so changing only cacheStrategy,
    // fetchStrategy or queryOptions neither rebuilds the query nor refetches.
    val queryInput = remember(
        context,
        propertyId,
        filter,
        flightDetails,
        badge,
        sort,
        searchText
    ) {
        isNewQuery = true
        PropertySummaryHighlightedBenefitsQuery(
            context,
            propertyId,
            filter,
            flightDetails,
            badge,
            sort,
            searchText
        )
    }

    // testTag defaults to a UUID kept by rememberSaveable, so the controller key stays the same
    // across recompositions and saved-state restoration.
    val controller = SharedUIUtils.rememberQueryController(
        options = queryOptions,
        allowRefetchOnDuplicate = false,
        refreshWhenResponderHash = refresh,
        key = testTag
    )

    // Keyed on queryInput, the fetch runs once per query object, and the effect is cancelled and
    // restarted when a new query replaces it.
    LaunchedEffect(queryInput) {
        controller.fetchQueryWithMetadata(
            input = queryInput,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            refetchOnMount = false,
            coroutineScope = coroutineScope
        )
    }

    // A new query reads Response.Loading(null) until collection delivers a value; otherwise the
    // no-initial-value overload seeds the state from the state flow's current value.
    val response = if (isNewQuery) {
        controller.state.collectAsStateWithLifecycle(Response.Loading(null))
    } else {
        controller.state.collectAsStateWithLifecycle()
    }
    val currentResponse = response.value

    if (choreography.enableChoreography) {
        // Created once per composition site and overwritten on every recomposition, so the
        // registered flow carries the latest response to BannerRenderer.
        val mapSource = remember { MutableStateFlow(response.value) }
        mapSource.value = response.value
        val cardProvider = DipCardLocalProvider.current
        // Registration repeats only when refreshKey changes; a different provider alone keeps the
        // earlier card.
        val card = remember(choreography.refreshKey) {
            cardProvider.register(mapSource, "PropertySummaryHighlightedBenefits")
        }
        BannerRenderer(
            source = mapSource,
            card = card,
            config = choreography,
            content = { result ->
                SectionCard(
                    modifier = modifier,
                    wrapInContainer = true,
                    tag = tag,
                    response = response,
                    content = { scopedModifier, _ ->
                        HighlightedBenefits(scopedModifier, result)
                    }
                )
            }
        )
    } else {
        SectionCard(
            modifier = modifier,
            wrapInContainer = true,
            tag = tag,
            response = response,
            content = { scopedModifier, _ ->
                HighlightedBenefits(scopedModifier, currentResponse)
            }
        )
    }

    // This runs during composition, so onError is invoked on each recomposition while the response
    // stays an error.
    if (!isNewQuery && currentResponse is Response.ErrorResponse) {
        onError(currentResponse.throwable)
    }
}
