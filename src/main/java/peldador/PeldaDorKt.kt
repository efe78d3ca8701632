/*
 * Builds a property offers query from its inputs, fetches it through a shared query view model and
 * renders the response in a section card via BannerRenderer. A new query object, and with it a new
 * fetch, is created only when one of the query inputs changes. On that composition, state
 * collection starts from a loading response. With choreography enabled, the state is mirrored into
 * a flow registered with the choreography registry and rendered through ChoreographedSection;
 * otherwise the card renders the collected result directly.
 */
package peldador

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput2
import app.content.FilterOption
import app.content.FlightSearchDetails
import app.content.ListingsBadge
import app.content.ListingsSort
import app.content.OfferSummary
import app.content.ProductIdentifier
import cachepolicy.QueryOptions
import choreography.ChoreographedSection
import choreography.ChoreographyConfig
import choreographylocals.LocalChoreographyRegistry
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flows.mutableValueFlow
import flowstate.collectLifecycleState
import flowstate.collectLifecycleStateWithInitial
import optionals.ValueHolder
import pages.PageIdentity
import queries.PropertyOffersQuery
import querydefaults.defaultContextInput
import querydefaults.sharedUIQueryViewModel
import app.graphql.Response2
import scopes.currentCoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

/**
 * rememberSaveable keeps the generated UUID across recreation, so the same view model key is
 * reused unless the caller passes one.
 */
@Composable
fun PeldaDor(
    context: ContextInput2 = defaultContextInput(),
    propertyId: String,
    productIdentifier: ValueHolder<ProductIdentifier> = ValueHolder.Defaults,
    filterOption: ValueHolder<FilterOption> = ValueHolder.Defaults,
    flightSearchDetails: ValueHolder<FlightSearchDetails> = ValueHolder.Defaults,
    listingsBadge: ValueHolder<ListingsBadge> = ValueHolder.Defaults,
    listingsSort: ValueHolder<ListingsSort> = ValueHolder.Defaults,
    textInput: ValueHolder<String> = ValueHolder.Defaults,
    offerSummary: ValueHolder<OfferSummary> = ValueHolder.Defaults,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Defaults,
    enableBatching: Boolean = true,
    enableSharing: Boolean = true,
    choreographyConfig: ChoreographyConfig = ChoreographyConfig(),
    errorContent: @Composable (Throwable) -> Unit = {},
    sectionName: String = "PeldaDor",
    viewModelKey: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    config: DataStore,
    launchExternal: (CustomerNotificationContent) -> Unit,
    pageIdentity: PageIdentity?
) {
    val coroutineScopeProvider = currentCoroutineScopeProvider()

    // Set when the query is created in this composition
    var queryChanged = false
    // The keys are compared by equality. cacheStrategy, fetchStrategy and queryOptions are not
    // keys, so changing only those creates no new query and starts no fetch.
    val query = remember(
        propertyId,
        context,
        productIdentifier,
        filterOption,
        flightSearchDetails,
        listingsBadge,
        listingsSort,
        textInput,
        offerSummary
    ) {
        // queryChanged is reset to false on every composition and set here only when remember runs
        // its lambda, which happens on first composition or when a key changes.
        queryChanged = true
        PropertyOffersQuery(
            context,
            propertyId,
            productIdentifier,
            filterOption,
            flightSearchDetails,
            listingsBadge,
            listingsSort,
            textInput,
            offerSummary
        )
    }

    val viewModel = sharedUIQueryViewModel(queryOptions, enableBatching, enableSharing, viewModelKey)

    // The effect restarts only when the query instance changes, cancelling the coroutine of the
    // previous fetch.
    LaunchedEffect(query) {
        viewModel.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, false, coroutineScopeProvider)
    }

    // On the composition that created the query, the state is collected with
    // Response2.LoadingResponse(null) as its initial value.
    val state = if (queryChanged) {
        collectLifecycleStateWithInitial(viewModel.state, Response2.LoadingResponse(null))
    } else {
        collectLifecycleState(viewModel.state)
    }
    val result = state.value

    if (choreographyConfig.enableChoreography) {
        // The flow is created once, then overwritten on every composition so the choreographed
        // section sees the latest state.
        val sourceFlow = remember { mutableValueFlow(state.value) }
        sourceFlow.value = state.value
        val registry = LocalChoreographyRegistry.current
        // The source is registered once per registrationKey. A later change of registry alone does
        // not register it again.
        val registration = remember(choreographyConfig.registrationKey) {
            registry.register(sourceFlow, "PeldaDor")
        }
        ChoreographedSection(sourceFlow, registration, choreographyConfig) { choreographedResult ->
            SectionCard(modifier, true, sectionName, state = state) { contentModifier, _ ->
                BannerRenderer(choreographedResult, contentModifier, config, errorContent, launchExternal, pageIdentity)
            }
        }
    } else {
        // SectionCard path (choreography disabled)
        SectionCard(modifier, true, sectionName, state = state) { contentModifier, _ ->
            BannerRenderer(result, contentModifier, config, errorContent, launchExternal, pageIdentity)
        }
    }

    // An error reaches errorContent here only on compositions that did not create a new query.
    if (!queryChanged && result is Response2.ErrorResponse<*>) {
        errorContent(result.throwable)
    }
}
