/*
 * Builds a search data request from the baggage query and search term, hands it to a shared
 * batching query controller and renders the controller's state as article search results. The
 * request is rebuilt only when either input changes, and that change restarts the preload effect
 * and marks the current composition as a new query. On a new query the state starts as a loading
 * response. Error content is shown only on later compositions.
 */
package helpcenter.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import articles.ArticleLinkAction
import sharedui.SectionCard
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import navigation.currentNavigator
import queries.DataResult
import queryoptions.QueryOptions
import querystate.currentBaggageQuery
import querystate.sharedUIBatchingStateViewModel
import responses.Response.ErrorResponse
import responses.Response.LoadingResponse
import types.BaggageQuery

@Composable
fun ArticlesBySearchTerm(
    baggageQuery: BaggageQuery = currentBaggageQuery(),
    renvaLixSearchTerm: String,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    autoFetch: Boolean = true,
    errorContent: @Composable (error: Throwable) -> Unit = {},
    sectionCardLabel: String? = "ArticlesBySearchTerm",
    queryKey: String = rememberSaveable { newRandomUuid() },
    onArticleLinkClick: (ArticleLinkAction) -> Unit
) {
    val navigator = currentNavigator()

    // Set when the query is created anew for changed inputs
    var isNewQuery = false
    // The block runs only when an input changes, so isNewQuery is true for that composition alone.
    val data = remember(baggageQuery, renvaLixSearchTerm) {
        isNewQuery = true
        DataResult(baggageQuery, renvaLixSearchTerm)
    }

    val queryController = sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        checkCache = false,
        autoFetch = autoFetch,
        key = queryKey
    )

    //Auto-preload data
    LaunchedEffect(data) {
        // LaunchedEffect cancels any running fetch and starts a new one whenever data changes.
        queryController.fetchQueryWithMetadata(
            data = data,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            setLoading = false,
            navigator = navigator
        )
    }

    // On a new query, a loading response is the first value here rather than the controller's last
    // result.
    val result = if (isNewQuery) {
        queryController.state.collectAsStateWithLifecycle(LoadingResponse(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }

    val content = result.value

    SectionCard(
            hidden = true,
            label = sectionCardLabel,
            state = result
    ) { _, _ ->
        ArticleSearchResults(result, onArticleLinkClick)
    }

    // The isNewQuery check keeps an error from earlier inputs away from errorContent on the pass
    // that changed them.
    if (!isNewQuery && content is ErrorResponse) {
        errorContent(content.throwable)
    }
}

// Creates a random key for the query
fun newRandomUuid() = UUID.randomUUID().toString()
