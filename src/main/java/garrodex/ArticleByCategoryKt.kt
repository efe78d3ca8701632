/*
 * Fetches the articles of one category and shows the result in a SectionCard, reporting errors
 * through onError. A request built from context and category is remembered, and a LaunchedEffect
 * keyed on that request asks the remembered query controller to fetch it. The controller's state
 * flow is collected with lifecycle awareness and handed both to the card and to
 * ArticleByCategoryContent.
 */
package garrodex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput2
import app.graphql.Response2
import app.providers.contextInput
import app.providers.rememberQueryController
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import renvalix.ArticleLinkAction
import queries.ArticleByCategoryRequest
import scopes.currentCoroutineScope
import sharedui.SectionCard

/**
 * Loads the articles of a category and shows them in a SectionCard.
 */
@Composable
fun ArticleByCategory(
    context: ContextInput2 = contextInput(),
    category: String,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    shouldBundle: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    title: String? = "ArticleByCategory",
    id: String = rememberSaveable { generateRandomId() },
    onArticleLinkClick: (ArticleLinkAction) -> Unit,
) {
    val coroutineScope = currentCoroutineScope()
    // Set when the request is (re)created, so the state starts again from loading.
    var requestChanged = false
    // A new request is built only when context or category changes; other parameter changes reuse
    // the existing one.
    val request = remember(context, category) {
        requestChanged = true
        ArticleByCategoryRequest(context, category)
    }
    val queryControllerInstance = rememberQueryController(
        queryOptions = queryOptions,
        isModular = false,
        shouldBundle = shouldBundle,
        queryId = id
    )

    // Keyed on the request object, so a new request cancels the running effect and starts a fresh
    // fetch.
    LaunchedEffect(request) {
        queryControllerInstance.fetchQueryWithMetadata(
            request = request,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            skipCache = false,
            coroutineScope = coroutineScope
        )
    }

    val articleState = if (requestChanged) {
        queryControllerInstance.state.collectAsStateWithLifecycle(Response2.LoadingResponse(null))
    } else {
        queryControllerInstance.state.collectAsStateWithLifecycle()
    }
    // Read into a local val so the later type check can smart-cast it to ErrorResponse.
    val immutableState = articleState.value

    SectionCard(
        enabled = true,
        title = title,
        state = articleState
    ) { _, _ ->
        ArticleByCategoryContent(articleState, onArticleLinkClick)
    }
    // Skipped on the pass that rebuilt the request, so an error left in state is not reported
    // against the new request.
    if (!requestChanged && immutableState is Response2.ErrorResponse) {
        onError(immutableState.throwable)
    }
}

/**
 * The default id is kept by rememberSaveable, giving the controller the same queryId across
 * recreation.
 */
private fun generateRandomId(): String = java.util.UUID.randomUUID().toString()
