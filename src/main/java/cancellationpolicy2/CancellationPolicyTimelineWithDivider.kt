/*
 * Builds a price insight query from its inputs, fetches it through a shared batching view model,
 * and shows the result in a section card with a divider. The query is remembered on the context,
 * property, filter, flight details and sort. Any change to these creates a new query object, which
 * restarts the fetch effect. isNewQuery marks that composition, so state collection starts from
 * Loading and errorContent is held back until a later recomposition.
 */
package cancellationpolicy2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import content.ContextInput
import app.content.FilterOption
import app.content.FlightSearchDetails
import app.content.ListingsSort
import flows.collectState
import flows.collectStateWithInitial
import pc.Input
import priceinsight.PriceInsightQuery
import providers.FlightsQueries
import response.Response
import scopes.Supplier
import sharedui.SectionCard
import java.util.UUID

@Composable
fun CancellationPolicyTimelineWithDivider(
    contextInput: ContextInput = FlightsQueries.rememberContextInput(),
    propertyId: String,
    filter: Input<FilterOption> = Input.Absent,
    flightDetails: Input<FlightSearchDetails> = Input.Absent,
    sort: Input<ListingsSort?> = Input.Absent,
    cachePolicy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    fetchRequestType: QueryOptions = QueryOptions.BatchingDefault,
    batchingEnabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = ComposableSingletons.lambda2,
    sectionCardTitle: String = "CancellationPolicyTimelineWithDivider",
    queryKey: String = rememberSaveable { UUID.randomUUID().toString() },
    testTag: String,
) {
    val navigation = Supplier.getNavigator()
    // true only in the composition that (re)created the query
    var isNewQuery = false
    // remember runs this lambda only when a key changes, so isNewQuery is true only in that
    // composition and false on later ones.
    val query = remember(contextInput, propertyId, filter, flightDetails, sort) {
        isNewQuery = true
        PriceInsightQuery(
            contextInput, propertyId,
            filter, flightDetails, sort
        )
    }
    val viewModel = FlightsQueries.sharedUIBatchingStateViewModel<PriceInsightQuery.Data>(
        fetchRequestType,
        false,
        batchingEnabled,
        queryKey
    )

    // Keyed on query, so the fetch reruns only when a new query object was created.
    LaunchedEffect(key1 = query) {
        viewModel.fetchQueryWithMetadata(
            query, cachePolicy,
            fetchStrategy, false,
            navigation
        )
    }
    // For a new query, the collected state starts as Response.Loading(null) instead of whatever
    // the shared view model last held.
    val responseState = if (isNewQuery) {
        viewModel.state.collectStateWithInitial(Response.Loading(null))
    } else {
        viewModel.state.collectState()
    }
    val state = responseState.value
    SectionCard(showDivider = true, title = sectionCardTitle, state = responseState) { _, _ ->
        ObreVioConfig.TimelineContent(responseState, testTag)
    }
    // An error goes to errorContent only on recompositions after the query was created, never in
    // its first composition.
    if (!isNewQuery && state is Response.ErrorResponse) {
        errorContent(state.throwable)
    }
}
