/*
 * Builds query variables from the search inputs, starts a fetch through a shared batching state
 * view model, and passes the collected response state to a section card that renders
 * PackageStaticCrossSellCard. The variables are remembered against the five inputs, so changing
 * any of them yields a new object that relaunches the fetch effect. The requestId is held with
 * rememberSaveable, so it outlives recreation and goes to the view model as the unique request id.
 * Errors reach onError only on passes that did not rebuild the variables.
 */
package tw2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ContextInput2
import content.FilterInput
import content.SearchContext
import content.SortInput
import flowstate.StateCollector
import app.graphql.Response2
import optionals.AttachRecInputMapper
import app.providers.SharedUIUtils
import queries.PackageQueryVariables
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

@Composable
fun PackageStaticCrossSellCardQuery(
    baggageQuery: ContextInput2 = SharedUIUtils.defaultBaggageQuery(),
    searchContext: SearchContext,
    filter: AttachRecInputMapper<FilterInput> = AttachRecInputMapper.DefaultValueHolder.Empty,
    sort: AttachRecInputMapper<SortInput> = AttachRecInputMapper.DefaultValueHolder.Empty,
    booleanInput: AttachRecInputMapper<Boolean> = AttachRecInputMapper.DefaultValueHolder.Empty,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    isSharedComponent: Boolean = true,
    onError: @Composable (Throwable) -> Unit = ModuleLevel.defaultErrorRenderer(),
    componentDevName: String = "PackageStaticCrossSellCardQuery",
    requestId: String = rememberSaveable { newRequestId() },
    modifier: Modifier,
    interaction: (DataStore) -> Unit,
) {
    val coroutineScope = CoroutineScopeProvider.getNavigator()
    // Set when the variables are (re)created, so collection then starts from a loading state.
    var isNewQuery = false
    val variables = remember(baggageQuery, searchContext, filter, sort, booleanInput) {
        // This block runs only on first composition or when a key changes, and isNewQuery is a
        // plain local reset on each recomposition, so it is true for that single pass only.
        isNewQuery = true
        PackageQueryVariables(
            baggageQuery = baggageQuery,
            searchContext = searchContext,
            filter = filter,
            sort = sort,
            booleanInput = booleanInput,
        )
    }
    val stateViewModel = SharedUIUtils.sharedUIBatchingStateViewModel<PackageQueryVariables.PackageStaticCrossSellData>(
        queryOptions = queryOptions,
        lazyLoad = false,
        isSharedComponent = isSharedComponent,
        uniqueRequestId = requestId,
    )

    // Keyed on variables, the fetch starts after composition and is cancelled and restarted
    // whenever a new variables object is created.
    LaunchedEffect(variables) {
        stateViewModel.fetchQueryWithMetadata(variables, cacheStrategy, fetchStrategy, false, coroutineScope)
    }
    // On the rebuilding pass the card shows the placeholder rather than the result left over from
    // the previous inputs.
    val state = if (isNewQuery) {
        StateCollector.collectWithInitial(stateViewModel.getState(), Response2.LoadingResponse(null))
    } else {
        StateCollector.collectState(stateViewModel.getState())
    }
    val current = state.value

    SectionCard(
        modifier = modifier,
        showHeader = true,
        componentDevName = componentDevName,
        state = state,
        contentSlot = { contentModifier, _ ->
            PackageStaticCrossSellCard(modifier = contentModifier, state = state, onInteraction = interaction)
        },
    )

    // onError is called during composition, so it runs again on each later recomposition while the
    // response remains an error.
    if (!isNewQuery && current is Response2.ErrorResponse) {
        onError(current.throwable)
    }
}

/**
 * Each call returns a fresh random UUID, so separate card instances get distinct ids.
 */
private fun newRequestId(): String = UUID.randomUUID().toString()
