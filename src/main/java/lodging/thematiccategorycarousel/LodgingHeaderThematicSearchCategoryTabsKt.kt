/*
 * Builds a lodging category-tabs query from many optional inputs, fetches it through a remembered
 * query controller and shows the response in a SectionCard. The query object is remembered against
 * every input, so changing any one of them rebuilds it. The LaunchedEffect keyed on that object
 * then starts a new fetch. On a composition that rebuilt the query, the collected state starts as
 * loading and no error content is shown.
 */
package lodging.thematiccategorycarousel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fensarix.LodgingInteraction
import optionals.ValueHolder
import providers.contextInput
import providers.rememberQueryController
import queries.LodgingHeaderThematicSearchCategoryTabsQuery
import app.graphql.Response2
import schema.CategoryState
import schema.CategoryTab
import schema.ContextInput
import schema.DateRangeInput
import schema.Destination
import schema.FilterOptionInput
import schema.FlightSearchInput
import schema.HeaderInput
import schema.LodgingSearchCategoryChipsInput
import schema.OfferPriceSummary
import schema.ProductShoppingCriteria
import schema.TabSelection
import schema.ThemeInfo
import scopes.coroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

@Composable
fun LodgingHeaderThematicSearchCategoryTabs(
    baggageQuery: ContextInput = contextInput(),
    destination: Destination,
    tabs: ValueHolder<List<CategoryTab?>> = ValueHolder.Empty,
    tabSelection: ValueHolder<TabSelection> = ValueHolder.Empty,
    categoryState: ValueHolder<CategoryState?> = ValueHolder.Empty,
    themeInfo: ValueHolder<ThemeInfo?> = ValueHolder.Empty,
    priceFilter: ValueHolder<OfferPriceSummary> = ValueHolder.Empty,
    dateRange: ValueHolder<DateRangeInput> = ValueHolder.Empty,
    header: ValueHolder<HeaderInput> = ValueHolder.Empty,
    chips: ValueHolder<LodgingSearchCategoryChipsInput> = ValueHolder.Empty,
    flightDetails: ValueHolder<FlightSearchInput> = ValueHolder.Empty,
    filterOption: ValueHolder<FilterOptionInput> = ValueHolder.Empty,
    productCriteria: ValueHolder<ProductShoppingCriteria> = ValueHolder.Empty,
    batchingEnabled: ValueHolder<Boolean> = ValueHolder.Empty,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.Default,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String = "LodgingHeaderThematicSearchCategoryTabs",
    queryKey: String = rememberSaveable { UUID.randomUUID().toString() },
    interaction: (LodgingInteraction) -> Unit
) {

    val scope = coroutineScopeProvider()

    // Set when the query is built in this composition; its state then starts out as loading
    var isNewQuery = false
    val tabsKey = remember(
        baggageQuery,
        destination,
        tabs,
        tabSelection,
        categoryState,
        themeInfo,
        priceFilter,
        dateRange,
        header,
        chips,
        flightDetails,
        filterOption,
        productCriteria,
        batchingEnabled
    ) {
        // This runs only when remember computes a new value, which happens on the first
        // composition or when any listed key changes; on other recompositions isNewQuery stays
        // false.
        isNewQuery = true
        LodgingHeaderThematicSearchCategoryTabsQuery(
            baggageQuery,
            destination,
            tabs,
            tabSelection,
            categoryState,
            themeInfo,
            priceFilter,
            dateRange,
            header,
            chips,
            flightDetails,
            filterOption,
            productCriteria,
            batchingEnabled
        )
    }

    // queryKey defaults to a random UUID held by rememberSaveable, so the controller keeps the
    // same key across recreation unless the caller passes another.
    val queryController = rememberQueryController(options, false, batching, queryKey)

    // The effect restarts whenever tabsKey changes, cancelling the previous fetch coroutine; with
    // forceRefresh false, cacheStrategy and fetchStrategy decide whether cached data is used.
    LaunchedEffect(tabsKey) {
        queryController.fetchQueryWithMetadata(
            key = tabsKey,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            forceRefresh = false,
            scope = scope
        )
    }

    // After a rebuild, the state is collected with LoadingResponse(null) as its initial value;
    // otherwise collection starts from the controller's current state.
    val queryState = if (isNewQuery) {
        queryController.state.collectAsStateWithLifecycle(Response2.LoadingResponse(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    val state = queryState.value

    // The content lambda ignores both of its arguments and passes the whole query state to
    // lodgingThematicTabsContent.
    SectionCard(
        enabled = true,
        title = title,
        result = queryState
    ) { _, _ ->
        lodgingThematicTabsContent(queryState, interaction)
    }

    // Because of the isNewQuery check, an ErrorResponse reaches errorContent only on a composition
    // that reused the existing query.
    if (!isNewQuery && state is Response2.ErrorResponse) {
        errorContent(state.throwable)
    }
}
