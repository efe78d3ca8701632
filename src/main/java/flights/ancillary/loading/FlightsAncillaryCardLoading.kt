/*
 * Builds an ancillary request from the criteria and inputs, fetches it through a batching state
 * view model, and renders the result in a section card. The request object is rebuilt only when
 * one of its four inputs changes, and that new instance is what restarts the fetch. The
 * controller's state flow then drives both the card content and the error callback.
 */
package flights.ancillary.loading

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.AncillaryCriteria
import app.content.AncillaryDetails
import app.content.ContextInput2
import app.content.FlightSearchDetails
import app.graphql.Response2
import cachepolicy.QueryOptions
import cardactions.AncillaryCardContent
import sharedui.SectionCard
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import navigation.currentNavController
import pc.w0_2
import queries.ActionHandler2
import sharedui.rememberContextInput
import sharedui.sharedUIBatchingStateViewModel
import java.util.UUID

/**
 * By default the session id comes from rememberSaveable, so it stays the same across
 * recompositions and restored state, and fetching starts network-only with no caching.
 */
@Composable
fun showAncillaryCardLoading(
    context: ContextInput2 = rememberContextInput(),
    ancillaryCriteria: AncillaryCriteria,
    searchDetailsInput: w0_2<FlightSearchDetails> = w0_2.a_2,
    ancillaryDetailsInput: w0_2<AncillaryDetails> = w0_2.a_2,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    autoRefresh: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    title: String = "FlightsAncillaryCardLoading",
    sessionId: String = rememberSaveable { generateUuid() },
    label: String?,
    modifier: Modifier,
    actions: AncillaryCardContent,
    showDetails: Boolean,
    flightSearchDetails: FlightSearchDetails?,
) {

    //Get navController
    val navController = currentNavController()

    //Set when the query is (re)created in this composition
    var queryChanged = false
    // The block runs only on first composition or when context, criteria or either input changes.
    // Only then is queryChanged set to true for this pass.
    val query = remember(context, ancillaryCriteria, searchDetailsInput, ancillaryDetailsInput) {
        queryChanged = true
        ActionHandler2(context, ancillaryCriteria, searchDetailsInput, ancillaryDetailsInput)
    }

    //Set Controller to keep track of this query status
    val controller = sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        autoBatch = false,
        startRefreshing = autoRefresh,
        sessionId = sessionId
    )

    //Fire when the query is launched or changes
    LaunchedEffect(query) {
        // The effect is keyed on the query instance, so each rebuilt query cancels the previous
        // launch and fetches again.
        controller.fetchQueryWithMetadata(
            query,
            cacheStrategy,
            fetchStrategy,
            false,
            navController
        )
    }

    //Observe the status on this screen; a new query starts from Loading
    val responseState = if (queryChanged) {
        // In the pass where the query was rebuilt, Response2.Loading(null) is given as the
        // starting value.
        controller.state.collectAsStateWithLifecycle(Response2.Loading(null))
    } else {
        controller.state.collectAsStateWithLifecycle()
    }
    val response = responseState.value

    // The card receives the State object itself, not the unwrapped value.
    SectionCard(
        modifier = modifier,
        fillMaxWidth = true,
        title = title,
        state = responseState
    ) { m, _ ->
        ancillaryCardContent(
            responseState,
            ancillaryCriteria,
            label,
            m,
            actions,
            showDetails,
            flightSearchDetails
        )
    }

    //Component Error handling, skipped while a new query is loading
    if (!queryChanged && response is Response2.ErrorResponse) {
        // onError is composable and runs in every recomposition while the state stays an error.
        onError(response.throwable)
    }
}

/**
 * Each call returns a new random UUID string.
 */
private fun generateUuid(): String = UUID.randomUUID().toString()
