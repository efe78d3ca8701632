/*
 * Builds a flexible discovery search query from its inputs, fetches it through a shared UI
 * view-model, and renders the response inside a section card. The query is remembered against four
 * inputs, so a change to any of them builds a new query and relaunches the fetch with the given
 * cache and fetch strategies. The controller's state flow is collected with the lifecycle and
 * handed to both the section and the content overload, which draws loading, results or error
 * tracking. errorContent is called only on compositions that did not rebuild the query.
 */
package fendelor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ContextInput2
import app.content.FlightsSearchContextInput
import app.content.JourneyCriteriaInput
import app.content.FlightsSearchPreferencesInput as SearchPreferencesInput
import app.graphql.Response2
import app.providers.sharedUIViewModel
import app.providers.useContext
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import experience.AncillaryRequest
import androidx.lifecycle.compose.collectAsStateWithLifecycle as collectFlowWithLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle as collectStateWithLifecycle
import java.util.UUID
import flexiblesearch.FlightsFlexibleDiscoverySearchQuery
import optionals.AttachRecInputMapper
import kotlinx.coroutines.flow.StateFlow as MapSource
import scopes.CoroutineScopeProvider
import sharedui.SectionCard as Section

/**
 * Takes the inputs, runs the query and wraps the result in a section; the composable below does
 * the drawing.
 */
@Deprecated("")
@Composable
fun FendeLorComponent(
    contextInput: ContextInput2 = useContext(),
    journeyCriteria: List<JourneyCriteriaInput>,
    flightsSearchContext: FlightsSearchContextInput,
    searchPreferences: AttachRecInputMapper<SearchPreferencesInput> = AttachRecInputMapper.absent(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batchingEnabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    tag: String = "FendeLorComponent",
    id: String = rememberSaveable { UUID.randomUUID().toString() },
    cheapestPrice: MapSource<String>,
    onItemSelected: (AncillaryRequest, AncillaryRequest) -> Unit
) {
    // Read on each composition and passed as the last argument to fetchQueryWithMetadata.
    val coroutineContext = CoroutineScopeProvider.currentNavigator

    // Set when the remembered query is built anew in this composition.
    var isNewQuery = false
    // Keys are compared by equality, so recomposing with equal inputs reuses the same query and
    // does not refetch.
    val query = remember(contextInput, journeyCriteria, flightsSearchContext, searchPreferences) {
        isNewQuery = true
        FlightsFlexibleDiscoverySearchQuery(
            context = contextInput,
            journeyCriteria = journeyCriteria,
            flightsSearchContext = flightsSearchContext,
            searchPreferences = searchPreferences
        )
    }

    // Keyed by id, which by default is a random UUID held by rememberSaveable, so it stays the
    // same across recompositions and saved-state restores.
    val queryController =
        sharedUIViewModel<FlightsFlexibleDiscoverySearchQuery.Data>(
            options = queryOptions,
            allowPartialSuccess = false,
            enableAutoPersistedQueries = batchingEnabled,
            key = id
        )
    // Runs on first composition and again whenever query is a new instance, cancelling any
    // previous fetch still in flight; isForced is always false here.
    LaunchedEffect(query) {
        queryController.fetchQueryWithMetadata(
            query,
            cacheStrategy,
            fetchStrategy,
            isForced = false,
            coroutineContext
        )
    }
    // A newly built query starts out from the loading state.
    val state =
        if (isNewQuery) {
            // Both aliases name the same function; here the initial value is a loading response
            // rather than the flow's current value, so an older result is not used as the starting
            // state.
            queryController.state.collectFlowWithLifecycle(Response2.LoadingResponse(null))
        } else {
            // Without an initial argument, the StateFlow's current value is the starting state.
            queryController.state.collectStateWithLifecycle()
        }
    val loadState = state.value

    // The title is the tag text, and the section's content lambda ignores both of its arguments.
    Section(
        enabled = true,
        title = tag,
        state = state,
        content = { _, _ -> FendeLorComponent(state, cheapestPrice, onItemSelected) })

    // If the inputs change while the flow holds an error, isNewQuery is true on that composition,
    // so errorContent is skipped even though loadState may still be the error.
    if (!isNewQuery && loadState is Response2.ErrorResponse<*>) {
        errorContent(loadState.throwable)
    }
}
