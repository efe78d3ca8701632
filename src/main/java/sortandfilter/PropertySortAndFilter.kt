/*
 * Shows a property sort and filter section card whose content comes from a query run through a
 * shared state controller. The function builds query arguments from the shopping inputs and starts
 * a load in a LaunchedEffect whenever those arguments change. It reads the controller's state as
 * Compose state, which feeds both SectionCard and PropertySortAndFilterContent. After the card is
 * emitted, an error response is passed to errorBlock.
 */
package sortandfilter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.CarSearchCriteriaInput
import content.ContextInput
import app.content.FilterOption
import app.content.ProductShoppingCriteriaInput
import content.TransportShoppingCriteriaInput
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import hooks.sharedUIBatchingStateViewModel
import optionals.AttachRecInputMapper
import queries.SortAndFilterArgs
import responses.Response
import scopes.currentCoroutineScopeProvider
import sharedui.SectionCard
import stateflows.collectCurrentState
import stateflows.collectWithInitialState
import java.util.UUID

/**
 * By default the key is a random UUID held by rememberSaveable, so it stays the same across
 * recompositions and saved-state restoration; passing a key explicitly replaces it.
 */
@Composable
internal fun PropertySortAndFilter(
    contextInput: ContextInput = hooks.contextInput(),
    propertyShoppingCriteria: AttachRecInputMapper<ProductShoppingCriteriaInput> = AttachRecInputMapper.Optional,
    transportShoppingCriteriaInput: AttachRecInputMapper<TransportShoppingCriteriaInput> = AttachRecInputMapper.Optional,
    filterOption: AttachRecInputMapper<FilterOption> = AttachRecInputMapper.Optional,
    selectedPriceRange: AttachRecInputMapper<Boolean> = AttachRecInputMapper.Optional,
    mapSearchPriceRangeRequested: AttachRecInputMapper<Boolean> = AttachRecInputMapper.Optional,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    queryFetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.Default,
    useNetworkClient: Boolean = true,
    errorBlock: @Composable (error: Throwable) -> Unit = {},
    sectionTitle: String = "PropertySortAndFilter",
    key: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    searchCriteria: CarSearchCriteriaInput,
    showFilters: Boolean,
    showSorts: Boolean,
    onPropertySortAndFilterAction: (sortAndFilter: PropertySortAndFilterAction) -> Unit,
) {
    val coroutineScope = currentCoroutineScopeProvider()
    // Set when the query arguments are created anew in this composition
    var argsRecreated = false
    // The arguments are rebuilt only when one of these six inputs changes; searchCriteria,
    // showFilters and showSorts are not keys, so changing only them reuses the previous arguments
    // and starts no reload.
    val sortAndFilterArgs = remember(contextInput, propertyShoppingCriteria, transportShoppingCriteriaInput, filterOption, selectedPriceRange, mapSearchPriceRangeRequested) {
        // The remember calculation runs synchronously during composition, so the flag is true on
        // the first composition and on any composition where a key changed, and false otherwise.
        argsRecreated = true
        SortAndFilterArgs(
            contextInput = contextInput,
            productShoppingCriteria = propertyShoppingCriteria,
            transportShoppingCriteria = transportShoppingCriteriaInput,
            filterOption = filterOption,
            selectedPriceRange = selectedPriceRange,
            mapSearchPriceRangeRequested = mapSearchPriceRangeRequested
        )
    }
    val mviController = sharedUIBatchingStateViewModel(options, false, useNetworkClient, key)
    // The effect restarts only when the remembered arguments are replaced; cacheStrategy and
    // queryFetchStrategy are read at launch, so changing only them starts no new load.
    LaunchedEffect(sortAndFilterArgs) {
        mviController.loadEventData(
            sortAndFilterArgs,
            cacheStrategy,
            queryFetchStrategy,
            false,
            coroutineScope = coroutineScope
        )
    }
    // New query arguments start collecting from a loading state
    val cardContentState = if (argsRecreated) {
        mviController.state.collectWithInitialState(Response.LoadingResponse(null))
    } else {
        mviController.state.collectCurrentState()
    }
    // Read once here so the error check at the end sees the same response this composition hands
    // to the card.
    val response = cardContentState.value

    // The same cardContentState goes to SectionCard and to the content block, so both render from
    // one response.
    SectionCard(
        modifier,
        true,
        sectionTitle,
        cardContentState = cardContentState,
        queryBlock = { contentModifier, _ ->
            PropertySortAndFilterContent(
                contentModifier,
                cardContentState,
                searchCriteria,
                showFilters,
                showSorts,
                onPropertySortAndFilterAction,
                propertyShoppingCriteria,
                filterOption
            )
        }
    )
    // Errors are only reported when the arguments were not just recreated
    if (!argsRecreated) {
        (response as? Response.ErrorResponse)?.error?.let { errorBlock(it) }
    }
}
