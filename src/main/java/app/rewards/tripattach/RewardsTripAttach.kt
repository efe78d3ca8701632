/*
 * Shows a trip-attach query inside a section card. A TripAttach request is built from the context
 * input and fetched once per new request. The query's state drives both the card and
 * SearchFormContentRenderer. The renderer also gets a TripAttachCallback that holds the same
 * query, request and strategies, so the content can refetch. The query key defaults to a random
 * UUID kept by rememberSaveable, so it survives saved-state restoration.
 */
package app.rewards.tripattach

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flows.collectAsStateCurrent
import flows.collectAsStateWithInitial
import providers.rememberContextInput
import providers.sharedUIBatchingStateViewModel
import queries.TripAttach
import responses.Response
import scopes.rememberNavigator
import sharedui.SectionCard
import types.ContextInput
import java.util.UUID

@Composable
fun RewardsTripAttach(
    contextInput: ContextInput = rememberContextInput(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    enabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String = "RewardsTripAttach",
    queryKey: String = rememberSaveable { randomKey() },
    modifier: Modifier,
    tripAttachContent: @Composable (String) -> Unit
) {
    val navigator = rememberNavigator()
    // Set when the query is created for the current context input in this composition
    var isNewQuery = false
    // This block runs only on first composition or when contextInput changes, so isNewQuery is
    // true only in that composition and false in later ones.
    val tripAttach = remember(contextInput) {
        isNewQuery = true
        TripAttach(contextInput)
    }
    val query = sharedUIBatchingStateViewModel(queryOptions = queryOptions, isBatching = false, selfServeEnabled = enabled, queryKey = queryKey)
    // Keyed on the request, so recompositions with the same TripAttach don't refetch, while a new
    // one cancels the running fetch and starts another.
    LaunchedEffect(tripAttach) {
        query.fetchQueryWithMetadata(
            data = tripAttach,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            encrypt = false,
            navigator = navigator
        )
    }
    // The navigator is not a key, so the callback keeps the navigator from when it was built.
    val callback = remember(query, tripAttach, cacheStrategy, fetchStrategy) {
        TripAttachCallback(
            query = query,
            tripAttach = tripAttach,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            navigator = navigator
        )
    }
    // A freshly created query starts from a loading response
    val state = if (isNewQuery) {
        query.state.collectAsStateWithInitial(Response.Loading(null))
    } else {
        query.state.collectAsStateCurrent()
    }
    val data = state.value
    SectionCard(
        modifier,
        true,
        title,
        state = state
    ) { contentModifier, _ ->
        SearchFormContentRenderer(
            form = data,
            modifier = contentModifier,
            callback = callback,
            tripAttachContent = tripAttachContent
        )
    }
    // The error content is skipped in the composition that creates a request and is shown in later
    // compositions for as long as the state stays an error.
    if (!isNewQuery && data is Response.Error) {
        errorContent.invoke(data.throwable)
    }
}

/**
 * Each call gives a distinct key, but rememberSaveable calls this only when no saved key exists.
 */
private fun randomKey(): String {
    return UUID.randomUUID().toString()
}
