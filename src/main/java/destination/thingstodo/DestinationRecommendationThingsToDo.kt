/*
 * Shows a things-to-do section card for one place. A ThingsToDoQuery is built from placeId and
 * baggageQuery, and a shared query controller fetches it inside a LaunchedEffect. The controller's
 * state is collected and passed to both SectionCard and ThingsToDoContent. Errors reach
 * errorContent only in compositions that did not recreate the request.
 */
package destination.thingstodo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.graphql.Response2
import app.providers.sharedUIViewModel
import app.providers.useContext
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import links.InboxButtonModel
import links.LinkClickListener
import queries.ThingsToDoQuery
import scopes.navigator
import sharedui.SectionCard
import java.util.UUID

@Composable
fun DestinationRecommendationThingsToDo(
    placeId: String,
    baggageQuery: ContextInput = useContext(),
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorContent: @Composable ((Throwable) -> Unit) = {},
    sectionName: String = "DestinationRecommendationThingsToDo",
    stateKey: String = rememberSaveable { UUID.randomUUID().toString() },
    linkClickListener: LinkClickListener,
    model: InboxButtonModel?
) {
    val scope = navigator()
    // Set when the request is (re)created in this composition, so collection starts from a loading state.
    var isNewRequest = false
    // Keyed on placeId and baggageQuery, so changing either builds a new query, which also
    // restarts the LaunchedEffect keyed on request.
    val request = remember(placeId, baggageQuery) {
        isNewRequest = true
        ThingsToDoQuery(
            placeId,
            baggageQuery
        )
    }

    // The default stateKey comes from rememberSaveable, so the same key is passed again after the
    // composable is recreated.
    val queryController =
        sharedUIViewModel<ThingsToDoQuery.Data>(
            queryOptions,
            false,
            batching,
            stateKey
        )
    LaunchedEffect(request) {
        // Null strategies fall back to NONE and NETWORK_ONLY, matching the parameter defaults.
        queryController.fetchQueryWithMetadata(
            request,
            cacheStrategy ?: CacheStrategy.NONE,
            fetchStrategy ?: FetchStrategy.NETWORK_ONLY,
            false,
            scope
        )
    }
    val thingsToDo =
        if (isNewRequest) {
            // Until the flow emits, a new request shows loading rather than an initial value of
            // the controller's choosing.
            queryController.state.collectAsStateWithLifecycle(
                Response2.LoadingResponse(null)
            )
        } else {
            queryController.state.collectAsStateWithLifecycle()
        }
    // Read once so the error check below uses this composition's value.
    val response = thingsToDo.value
    SectionCard(
        title = sectionName,
        state = thingsToDo,
        enabled = true,
        content = { _, _ ->
            ThingsToDoContent(
                state = thingsToDo,
                linkClickListener = linkClickListener,
                model = model
            )
        }
    )
    // Skipped on a new request, so an error left over from the previous query is not reported for
    // the new one.
    if (!isNewRequest && response is Response2.ErrorResponse<*>) {
        errorContent(response.throwable)
    }
}
