/*
 * Shows a place's heading tip inside a SectionCard, using a query remembered per placeId and
 * baggage and fetched through a shared view-model controller. When the query object is recreated,
 * isNewQuery marks that composition. In that composition the state is collected starting from
 * Loading, and error reporting is skipped. The LaunchedEffect starts the fetch whenever the query
 * instance changes. Errors reach onError only on later compositions.
 */
package destination.headingtip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectState
import flowstate.collectStateWithInitial
import app.providers.useContext as defaultBaggage
import app.providers.sharedUIViewModel
import kq.HeadingTipQuery
import links.InboxButtonModel
import app.graphql.Response2
import cachepolicy.QueryOptions
import app.content.BaggageQuery
import sharedui.SectionCard
import scopes.navigator
import java.util.UUID

@Composable
fun DestinationRecommendationHeadingTip(
    placeId: String,
    baggage: BaggageQuery = defaultBaggage(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    inactive: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    tag: String = "DestinationRecommendationHeadingTip",
    uuid: String = rememberSaveable { UUID.randomUUID().toString() },
    inboxButtonModel: InboxButtonModel?
) {
    val navController = navigator()
    // Set when the query is (re)created during this composition
    var isNewQuery = false
    // Recreated only when placeId or baggage changes; isNewQuery is a plain local, so it is true
    // only in the composition where this block runs.
    val headingTipQuery = remember(placeId, baggage) {
        isNewQuery = true
        HeadingTipQuery(placeId, baggage)
    }

    val queryController = sharedUIViewModel<HeadingTipQuery.Data>(queryOptions, false, inactive, uuid)

    // Keyed on the query instance, so a new query cancels the running fetch and starts another.
    LaunchedEffect(headingTipQuery) {
        queryController.fetchQueryWithMetadata(headingTipQuery, cacheStrategy, fetchStrategy, false, navController)
    }

    // A freshly created query starts from a loading state instead of the previous result
    val queryState = if (isNewQuery) {
        queryController.state.collectStateWithInitial(Response2.Loading(null))
    } else {
        queryController.state.collectState()
    }
    val queryResponse = queryState.value
    SectionCard(
        enabled = true,
        title = tag,
        state = queryState,
        content = { _, _ -> headingTipContent(queryState, inboxButtonModel) }
    )

    // onError is composable, so it is called on every recomposition that reuses the query while
    // the response stays an error.
    if (!isNewQuery && queryResponse is Response2.ErrorResponse<*>) {
        onError(queryResponse.throwable)
    }
}
