/*
 * Shows an AI agent banner by building a request from the entry-point and context inputs, fetching
 * it through a shared view model keyed by queryKey, and passing the resulting state to a
 * SectionCard whose content is SeatSelectionDetail. The local isNewRequest flag ties these steps
 * together: it is set only during the composition that creates a request, and in that composition
 * the collected state starts at Loading and onError is not called.
 */
package aiagent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.AiAgentEntryPointContextInput
import app.content.ContextInput2
import app.graphql.Response2
import app.providers.rememberContextInput
import app.providers.sharedUIViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import query.AiAgentRequest
import scopes.navigator
import sharedui.SectionCard
import flowstate.collectState
import java.util.UUID

@Composable
fun AiAgentBanner(
    aiAgentEntryPointContextInput: AiAgentEntryPointContextInput,
    contextInput: ContextInput2? = rememberContextInput(),
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    shouldFetch: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    sectionTitle: String = "AiAgentBanner",
    queryKey: String = rememberSaveable { UUID.randomUUID().toString() },
    selectedSuggestionState: MutableState<String>,
    modifier: Modifier,
    onAction: () -> Unit,
) {
    val scope = navigator()

    // Build the request; set when the request is created anew
    var isNewRequest = false
    val requestKey =
        remember(aiAgentEntryPointContextInput, contextInput) {
            // This block runs only on the first composition or when either input changes; on other
            // recompositions remember returns the cached request and the flag stays false.
            isNewRequest = true
            AiAgentRequest(
                entryPoint = aiAgentEntryPointContextInput,
                contextInput = contextInput,
            )
        }

    // Fetch query & load into state
    val queryController =
        sharedUIViewModel<AiAgentRequest.Data>(queryOptions, false, shouldFetch, queryKey)
    // Keyed on the remembered request, so the fetch restarts only when a new request object
    // exists; null strategies fall back to NONE and NETWORK_ONLY.
    LaunchedEffect(key1 = requestKey) {
        queryController.fetchQueryWithMetadata(
            requestKey,
            cacheStrategy ?: CacheStrategy.NONE,
            fetchStrategy ?: FetchStrategy.NETWORK_ONLY,
            false,
            scope,
        )
    }
    // A new request starts out as loading
    val queryResponseState =
        if (isNewRequest) {
            // Gives Loading(null) as the starting value for a request built in this composition.
            queryController.state.collectState(Response2.Loading(null))
        } else {
            queryController.state.collectState()
        }
    val response = queryResponseState.value

    // The content lambda's own modifier parameter shadows the outer modifier, and its second
    // argument is ignored.
    SectionCard(
        modifier = modifier,
        title = sectionTitle,
        state = queryResponseState,
        content = { modifier, _ ->
            SeatSelectionDetail.content(
                queryResponseState,
                selectedSuggestionState,
                modifier,
                onAction,
            )
        },
    )
    // Errors are reported only for a request that was not just created
    if (!isNewRequest && response is Response2.Error<*>) {
        onError(response.throwable)
    }
}
