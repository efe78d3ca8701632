/*
 * Loads the rewards hub tier progression data through a shared batching query controller and shows
 * it inside a SectionCard. The query object is rebuilt only when the context input changes, and
 * each new instance starts an initial fetch. A remembered FetchCallback lets the content ask for a
 * refetch of the same query. The controller's state is collected as lifecycle-aware Compose state,
 * passed to the card, and unwrapped for the content and the error slot.
 */
package app.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ContextInput2
import app.fetching.currentFetchContext
import app.graphql.Response2
import app.providers.contextInput
import app.providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import queries.BaggageQueryParams
import calnovan.viewmodel.QueryController
import sharedui.SectionCard
import java.util.UUID

@Composable
internal fun RewardsHubTierProgression(
    baggageQuery: ContextInput2 = contextInput(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    moduleLevel: QueryOptions = QueryOptions.BatchingDefault,
    isEnabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String? = "RewardsHubTierProgression",
    sessionId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    onLinkClicked: (String) -> Unit
) {
    val fetchContext = currentFetchContext()
    // Set when the query is created in this composition: collection then starts
    // from the loading state and errors are not handed to errorContent yet.
    var isNewQuery = false
    // Keyed on baggageQuery, so recomposition reuses the same BaggageQueryParams instance, and the
    // LaunchedEffect below restarts only when the input really changes.
    val query = remember(baggageQuery) {
        isNewQuery = true
        BaggageQueryParams(baggageQuery)
    }
    // The default sessionId comes from rememberSaveable, so the same id is passed on every
    // recomposition and survives state restoration.
    val queryController: QueryController<BaggageQueryParams.BaggageQueryData> =
        sharedUIBatchingStateViewModel(moduleLevel, false, isEnabled, sessionId)

    // Runs once per query instance; a new query cancels the previous coroutine and issues a fresh
    // fetch, passing false where refetches pass true.
    LaunchedEffect(query) {
        queryController.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, false, fetchContext)
    }

    // The overload's fetchStrategy parameter shadows the composable's own, so a caller can
    // override the strategy for one refetch while the no-argument form keeps the configured one.
    val fetchCallback = remember(queryController, query, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override fun invoke() {
                queryController.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, true, fetchContext)
            }

            override fun invoke(fetchStrategy: FetchStrategy) {
                queryController.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, true, fetchContext)
            }
        }
    }

    // With a new query, the first frame reads LoadingResponse(null) instead of whatever response
    // the shared controller already holds.
    val state = if (isNewQuery) {
        queryController.state.collectAsStateWithLifecycle(Response2.LoadingResponse(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    val response = state.value

    SectionCard(
        modifier = modifier,
        isVisible = true,
        title = title,
        state = state,
        content = { content, _ ->
            RewardsHubTierProgressionContent(
                result = response, fetchCallback = fetchCallback,
                modifier = content, onLinkClicked = onLinkClicked
            )
        }
    )
    // Errors go to errorContent only on compositions that reuse an existing query, so a failure
    // left over from the previous query is not reported while the new one starts.
    if (!isNewQuery && response is Response2.ErrorResponse) {
        errorContent(response.throwable)
    }
}
