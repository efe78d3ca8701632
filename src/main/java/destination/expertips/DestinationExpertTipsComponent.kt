/*
 * Builds an expert-tips query for a place, fetches it through a shared view model when the place
 * or context input changes, and shows the collected response in a section card. A flag set during
 * query creation picks the starting state and holds back error reporting on that pass.
 */
package destination.expertips

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectStateWithInitial as collectInitial
import flowstate.collectState
import app.content.ContextInput
import layouts.ExpertTipsLayout
import app.graphql.Response2 as Response
import app.providers.sharedUIViewModel
import app.providers.useContext as useContextInput
import queries.DestinationExpertTipsData
import scopes.navigator
import sharedui.SectionCard
import java.util.UUID

/**
 * The default label is a random UUID held by rememberSaveable, so it stays the same across
 * recompositions and saved-state restores.
 */
@Composable
fun DestinationExpertTipsComponent(
    placeId: String,
    query: ContextInput? = useContextInput(),
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions                                           = QueryOptions.BatchingDefault,
    refresh: Boolean                                                = true,
    onError: @Composable (Throwable) -> Unit                        = {},
    title: String                                                   = "DestinationExpertTipsComponent",
    label: String                                                   = rememberSaveable { UUID.randomUUID().toString() },
    layout: ExpertTipsLayout?,
) {
    val coroutineScopeProvider = navigator()

    // Set when the query object is (re)created, so its state starts from loading
    var isNewQuery = false
    // The lambda runs only when placeId or query changes, so isNewQuery is true on that
    // composition alone.
    val items = remember(placeId, query) {
        isNewQuery = true
        DestinationExpertTipsData(placeId, query)
    }

    val controller = sharedUIViewModel<DestinationExpertTipsData.Data>(options, false, refresh, label)

    // Keyed on the query object, so the fetch restarts only when it is recreated; null strategies
    // fall back to NONE and NETWORK_ONLY.
    LaunchedEffect(items) {
        controller.fetchQueryWithMetadata(items, cacheStrategy ?: CacheStrategy.NONE, fetchStrategy ?: FetchStrategy.NETWORK_ONLY, false, coroutineScopeProvider)
    }

    val resultState = if (isNewQuery) {
        collectInitial(controller.state, Response.LoadingResponse(null))
    } else {
        collectState(controller.state)
    }
    val state = resultState.value

    SectionCard(enabled = true, title = title, state = resultState) { _, _ ->
        ExpertTipsContent(resultState, layout)
    }

    // Skipped on the pass that built a new query, since that pass starts from a loading response.
    if (!isNewQuery && state is Response.ErrorResponse<*>) {
        onError(state.throwable)
    }
}
