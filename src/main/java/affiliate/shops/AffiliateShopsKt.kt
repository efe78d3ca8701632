package affiliate.shops

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import cachepolicy.QueryOptions
import flowstate.collectState
import flowstate.collectStateWithInitial
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ClientContext
import app.content.ContextInput
import app.graphql.Response2
import java.util.UUID
import app.providers.currentContextInput
import app.providers.sharedUIViewModel
import queries.ActionHandler
import scopes.CoroutineScopeProvider
import sharedui.SectionCard

/**
 * queryKey defaults to a random UUID held by rememberSaveable, so it stays the same across
 * recompositions and saved-state restoration.
 */
@Composable
fun affiliatesGetAllShops(
    baggageQuery: ContextInput? = currentContextInput(),
    clientContext: ClientContext,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions? = QueryOptions.BatchingDefault,
    shouldExecuteInBatch: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    sectionTitle: String? = "AffiliatesGetAllShops",
    queryKey: String? = rememberSaveable { UUID.randomUUID().toString() }
) {
    // Scope handed to the query when fetching
    val coroutineScope = CoroutineScopeProvider.currentNavigator

    // Remember the query input for the current arguments and note whether it was just created
    var isNewInput = false
    // Rebuilt only on first composition or when baggageQuery or clientContext changes; isNewInput
    // is a plain local reset each recomposition, so it is true for that single pass only.
    val actionInput = remember(baggageQuery, clientContext) {
        isNewInput = true
        ActionHandler(baggageQuery, clientContext)
    }

    // Initialize the query controller that manages data fetching
    val query = sharedUIViewModel<ActionHandler.Data>(
        options ?: QueryOptions.BatchingDefault,
        false,
        shouldExecuteInBatch,
        queryKey.orEmpty()
    )

    // Trigger data fetching when actionInput changes
    LaunchedEffect(actionInput) {
        // Keyed on actionInput, so the fetch restarts only when a new ActionHandler is created,
        // not on every recomposition.
        query.fetchQueryWithMetadata(actionInput, cacheStrategy ?: CacheStrategy.NONE, fetchStrategy ?: FetchStrategy.NETWORK_ONLY, false, coroutineScope)
    }

    // Collect state from the query; a freshly created input starts out as loading
    val fetchState = if (isNewInput) {
        // Seeding with Loading keeps the card from showing the previous input's result during the
        // pass that created the input.
        collectStateWithInitial(query.state, Response2.Loading(null))
    } else {
        collectState(query.state)
    }
    val response = fetchState.value

    // Render the content with SectionCard
    SectionCard.Render(
        enabled = true,
        title = sectionTitle,
        state = fetchState,
        content = { _, _ ->
            // Render the shops content
            InboxButtonModel.ShopsContent(fetchState)
        }
    )

    // Handle errors, unless the input was just created
    if (!isNewInput && response is Response2.Error<*>) {
        // Skipped on that pass, so an error left over from the previous input is not reported
        // against the new one.
        onError(response.throwable)
    }
}
