/*
 * Shows the recent reviews for one property and fetches them from the reviews query holder. A
 * query object is remembered for each combination of search context, property id and search
 * criteria, and a launched effect fetches it whenever that object is replaced. The holder's state
 * goes to ReviewsSection inside ResourceQueryEvents, and an error result goes to
 * errorBoundsRenderer.
 */
package lodging.pdp.reviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import e5.collectAsState

import h30.ActionHandler2

import app.providers.recentReviewsQuery
import app.providers.rememberContextInput

import java.util.UUID

import app.graphql.Response

import n14.QueryOptions

import pc.Optional

import app.content.ContextInput
import app.content.FilterOption
import app.content.FlightSearchDetails

import sharedui.ResourceQueryEvents

import yt0.rememberCoroutineScopeProvider

@Composable
fun RecentReviews(
    searchContext: ContextInput = rememberContextInput(),
    propertyId: String,
    searchCriteria: FilterOption,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    autoFetch: Boolean = true,
    errorBoundsRenderer: @Composable (Throwable) -> Unit = {},
    owner: String = "RecentReviews",
    uniqueId: String = rememberSaveable { UUID.randomUUID().toString() },
    shoppingContext: Optional<FlightSearchDetails>,
    launchUrl: (String) -> Unit
) {
    val coroutineScope = rememberCoroutineScopeProvider()

    // Set when the query object is (re)created in this composition.
    var isNewQuery = false
    // The block runs only when one of the three keys differs from the previous composition. So
    // isNewQuery is true only in that composition and false on later recompositions with the same
    // inputs.
    val query = remember(searchContext, propertyId, searchCriteria) {
        isNewQuery = true
        ActionHandler2(searchContext, propertyId, searchCriteria)
    }

    val reviewQuery = recentReviewsQuery(queryOptions, false, autoFetch, uniqueId)

    // The effect is keyed on query alone, so a new fetch starts only when a new query object was
    // built. A change to cacheStrategy or fetchStrategy by itself does not refetch.
    LaunchedEffect(query) {
        reviewQuery.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, false, coroutineScope)
    }

    // A freshly created query starts from a loading state.
    val state = if (isNewQuery) {
        // Only a new query's state is collected with Response.Loading(null) as the initial value.
        reviewQuery.state.collectAsState(Response.Loading(null))
    } else {
        reviewQuery.state.collectAsState()
    }
    val value = state.value

    ResourceQueryEvents(
        enabled = true,
        owner = owner,
        state = state,
    ) { _, _ ->
        ReviewsSection(
            state = state,
            searchContext = searchContext,
            propertyId = propertyId,
            filterOption = searchCriteria,
            context = shoppingContext,
            launchUrl = launchUrl,
        )
    }

    // In the composition that built a new query, an error result is not passed to
    // errorBoundsRenderer. It can only be rendered on a later recomposition.
    if (!isNewQuery && value is Response.ErrorResult) {
        errorBoundsRenderer(value.throwable)
    }
}
