/*
 * Fetches a collection-preview query and shows its response inside a SectionCard. A key built from
 * the baggage query, client context and request drives both the fetch and the choice of initial
 * state. LaunchedEffect starts a fetch on the shared view model each time the key changes. The
 * view model's state flow is collected with lifecycle awareness and passed to SectionCard and
 * CollectionPreviewContent, and error responses are passed to onError.
 */
package affiliate.managecollection.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import app.providers.rememberContextInput as defaultBaggageQuery
import app.providers.sharedUIViewModel

import java.util.UUID

import app.graphql.Response2

import cachepolicy.QueryOptions

import app.content.ClientContext
import app.content.ContextInput2 as BaggageQuery
import inputs.CollectionPreviewRequestInput

import scopes.navigator as rememberScope

import sharedui.SectionCard

import queries.CollectionPreviewKey

@Composable
public fun CollectionPreview(
    baggageQuery: BaggageQuery = defaultBaggageQuery(),
    clientContex: ClientContext,
    request: CollectionPreviewRequestInput,
    strategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    onError: @Composable (throwable: Throwable) -> Unit = { },
    title: String = "CollectionPreview",
    queryTag: String = rememberSaveable { UUID.randomUUID().toString() },
    onDismiss: () -> Unit,
) {
    val scope = rememberScope()
    // Set when the key is (re)created, so the first collection starts from a loading state
    var isNewQuery = false
    // The block runs only when one of the three inputs changes, so isNewQuery is true only on the
    // composition that builds a new key.
    val key = remember(baggageQuery, clientContex, request) {
        isNewQuery = true
        CollectionPreviewKey(
            baggageQuery = baggageQuery,
            clientContext = clientContex,
            request = request
        )
    }
    // queryTag defaults to a random UUID held by rememberSaveable, so the same tag is passed again
    // after recomposition and saved-state restoration.
    val queryController = sharedUIViewModel<CollectionPreviewKey.Data>(
        queryOptions,
        false,
        enableAutoPersistedQueries = batching,
        key = queryTag,
    )
    // Changing the key cancels the running fetch coroutine and starts a new one. The navigator
    // scope goes along as view metadata.
    LaunchedEffect(key) {
        queryController.fetchQueryWithMetadata(key, strategy, fetchStrategy, false, viewMetaData = scope)
    }
    // For a new key, collection starts at Response2.Loading(null) rather than the flow's current
    // value, which can still hold the previous key's response.
    val responseState = if (isNewQuery) {
        queryController.state.collectAsStateWithLifecycle(Response2.Loading(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    val response = responseState.value
    SectionCard(
        state = responseState,
        title = title
    ) { _, _ ->
        CollectionPreviewContent(
            response = responseState,
            onDismiss = onDismiss
        )
    }

    // Skipping this on a new-key composition keeps an Error left over from the previous key from
    // reaching onError before the new fetch starts.
    if (!isNewQuery && response is Response2.Error<*>) {
        onError(response.throwable)
    }
}
