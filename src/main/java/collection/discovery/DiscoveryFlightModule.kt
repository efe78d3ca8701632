/*
 * Builds a flight discovery query from the collection, pagination and optional display inputs,
 * fetches it through a shared UI view model and renders the response inside a section card. The
 * query object is rebuilt only when one of its keyed inputs changes. That rebuild both starts a
 * new fetch through the launched effect and sets a per-composition flag. The flag decides whether
 * the displayed state is seeded as loading and whether an error response is passed to onError.
 */
package collection.discovery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.BaggageQuery
import app.content.FlightFilter
import interactions.DiscoveryInteraction
import app.content.PaginationContext
import app.graphql.Response2
import app.providers.useContext
import app.providers.sharedUIViewModel
import com.eg.clickstream.Event
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import cachepolicy.QueryOptions
import scopes.navigator
import flowstate.collectState
import flowstate.collectStateWithInitial
import optionals.AttachRecInputMapper
import queries.DiscoveryFlightQuery
import sharedui.SectionCard
import java.util.UUID

/**
 * When no subtitleOverride is given, the default random id is kept across activity recreation by
 * rememberSaveable and handed to sharedUIViewModel as its last argument.
 */
@Composable
fun DiscoveryFlightModule(
    query: BaggageQuery = useContext(),
    collectionId: String,
    paginationContext: PaginationContext,
    flightFilter: AttachRecInputMapper<FlightFilter?> = AttachRecInputMapper.absent(),
    count: AttachRecInputMapper<Int> = AttachRecInputMapper.absent(),
    countSecondary: AttachRecInputMapper<Int> = AttachRecInputMapper.absent(),
    showHeader: AttachRecInputMapper<Boolean> = AttachRecInputMapper.absent(),
    showFooter: AttachRecInputMapper<Boolean> = AttachRecInputMapper.absent(),
    showDivider: AttachRecInputMapper<Boolean> = AttachRecInputMapper.absent(),
    showBadge: AttachRecInputMapper<Boolean> = AttachRecInputMapper.absent(),
    showTitle: AttachRecInputMapper<Boolean> = AttachRecInputMapper.absent(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    moduleLevel: QueryOptions = QueryOptions.BatchingDefault,
    refreshable: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    titleOverride: String = "DiscoveryFlightModule",
    subtitleOverride: String = rememberSaveable { randomId() },
    modifier: Modifier,
    uiConfiguration: TripViewModel,
    onClickstreamEvent: (Event) -> Unit,
    onInteraction: (DiscoveryInteraction) -> Unit
) {
    val provider = navigator()
    // Set only when the query object is created in this composition
    var isNewQuery = false
    // cacheStrategy, fetchStrategy and moduleLevel are not keys here, so changing only those
    // neither rebuilds the query nor triggers a new fetch.
    val flightQuery = remember(
        query,
        collectionId,
        paginationContext,
        flightFilter,
        count,
        countSecondary,
        showHeader,
        showFooter,
        showDivider,
        showBadge,
        showTitle
    ) {
        // Runs only inside the remember block, which executes on first composition or when any key
        // changes.
        isNewQuery = true
        DiscoveryFlightQuery(
            query,
            collectionId,
            paginationContext,
            flightFilter,
            count,
            countSecondary,
            showHeader,
            showFooter,
            showDivider,
            showBadge,
            showTitle
        )
    }
    val queryController = sharedUIViewModel<DiscoveryFlightQuery.Data>(moduleLevel, false, refreshable, subtitleOverride)
    // Keyed on the query object, so one fetch runs per newly built query and a running fetch is
    // cancelled and restarted when the query is replaced.
    LaunchedEffect(flightQuery) {
        queryController.fetchQueryWithMetadata(flightQuery, cacheStrategy, fetchStrategy, false, provider)
    }
    // A freshly created query starts from a loading state
    val state = if (isNewQuery) {
        // Seeding with Loading(null) makes the composition that replaced the query show loading
        // instead of whatever the controller currently holds.
        queryController.state.collectStateWithInitial(Response2.Loading(null))
    } else {
        queryController.state.collectState()
    }
    val result = state.value
    SectionCard(modifier, true, titleOverride, state = state) { contentModifier, _ ->
        FlightModuleContent(contentModifier, result, uiConfiguration, onClickstreamEvent, onInteraction)
    }
    // Errors are reported only on compositions that reuse the existing query, and onError is
    // invoked again on each such recomposition while the error persists.
    if (!isNewQuery && result is Response2.Error) {
        onError(result.throwable)
    }
}

private fun randomId(): String = UUID.randomUUID().toString()
