/*
 * Builds the article-by-product query and starts its fetch through a shared batching view model.
 * It renders the result in a SectionCard using the state-driven ArticleByProduct overload. The
 * query is remembered per context input, product and product id, so changing any of them creates a
 * new query, which relaunches the fetch effect. The view model's state is collected with lifecycle
 * awareness, and errors go to onError after the card is composed.
 */
package garrodex

import actions.ArticleLinkAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import graphql.Response
import providers.rememberContextInput
import providers.sharedUIBatchingStateViewModel
import queries.ArticleByProductQuery
import scopes.rememberNavigator
import sharedui.SectionCard
import types.ContextInput
import java.util.UUID

@Composable
fun ArticleByProduct(
    contextInput: ContextInput? = rememberContextInput(),
    product: String,
    productId: String,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    refreshOnAppResume: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    loadingTag: String? = "ArticleByProduct",
    requestContextIdOverride: String = rememberSaveable { UUID.randomUUID().toString() },
    onArticleLinkClick: (ArticleLinkAction) -> Unit,
) {
    val navigator = rememberNavigator()
    // This is a plain local reset to false on every recomposition. It is true only in the
    // composition where remember ran its block, such as the first composition or one after
    // productId changes.
    var isNewQuery = false
    val query = remember(contextInput, product, productId) {
        isNewQuery = true
        ArticleByProductQuery(contextInput, product, productId)
    }
    val viewModel = sharedUIBatchingStateViewModel(queryOptions, false, refreshOnAppResume = refreshOnAppResume, requestContextIdOverride = requestContextIdOverride)
    // Keyed on the query, so the fetch runs once per new query and is cancelled and relaunched
    // when the key changes.
    LaunchedEffect(query) {
        viewModel.fetchQueryWithMetadata(
            query = query,
            channelCache = cacheStrategy,
            fetchStrategy = fetchStrategy,
            false,
            coroutineScope = navigator
        )
    }
    // A freshly created query starts from a loading state
    val state = if (isNewQuery) {
        viewModel.state.collectAsStateWithLifecycle(initialValue = Response.LoadingResponse(null))
    } else {
        viewModel.state.collectAsStateWithLifecycle()
    }
    SectionCard(
        showLoadingState = true,
        capturePdfScreenTag = loadingTag,
        query = { _, _ ->
            ArticleByProduct(
                state = state,
                onArticleLinkClick = onArticleLinkClick
            )
        },
        state = state,
    )
    val response = state.value
    // This is skipped in the composition that built a new query, so an error is only reported on
    // later compositions of the same query.
    if (!isNewQuery && response is Response.ErrorResponse<*>) { onError(response.throwable) }
}
