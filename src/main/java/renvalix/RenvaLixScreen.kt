/*
 * Shows a titled section of articles fetched for a context input. An ArticleQuery is remembered
 * per context input, and a LaunchedEffect keyed on it asks a shared batching view model to fetch
 * it with the given cache and fetch strategies. The view model's state is collected with lifecycle
 * awareness and passed to SectionCard, whose body renders RenvaLixList with the link and contact
 * actions.
 */
package renvalix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.graphql.Response
import app.providers.rememberContextInput
import app.providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import contactus.ContactUsActionHandler
import helpqueries.ArticleQuery
import scopes.rememberCoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

@Composable
fun RenvaLix(
    contextInput: ContextInput = rememberContextInput(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.Default,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String = "RenvaLix",
    queryKey: String = rememberSaveable { generateUuid() },
    articleLinkAction: ArticleLinkAction,
    actionHandler: ContactUsActionHandler
) {
    val coroutineScope = rememberCoroutineScopeProvider()
    // Set when the query is created anew for the current context input
    var isNewQuery = false
    // The block runs only when contextInput changes, so isNewQuery is true only on that
    // composition.
    val queryPayload =
        remember(contextInput) {
            isNewQuery = true
            ArticleQuery(contextInput)
        }
    val viewModel =
        sharedUIBatchingStateViewModel(options, false, batching, queryKey)

    // A new query key cancels the previous fetch coroutine and starts a fetch for the new query.
    LaunchedEffect(key1 = queryPayload) {
        viewModel.fetchQueryWithMetadata(
            queryPayload,
            cacheStrategy,
            fetchStrategy,
            false,
            coroutineScope
        )
    }

    // On the pass that creates a query, collection starts from a loading response.
    val state = if (isNewQuery) {
        viewModel.state.collectAsStateWithLifecycle(Response.LoadingResponse(null))
    } else {
        viewModel.state.collectAsStateWithLifecycle()
    }
    val stateVal = state.value
    SectionCard(showHeader = true, title = title, state = state) { _, _ ->
        RenvaLixList(state, articleLinkAction, actionHandler)
    }

    // Errors reach errorContent only on passes that reuse the existing query, never on the first
    // pass for a new input.
    if (!isNewQuery && stateVal is Response.ErrorResponse) {
        errorContent(stateVal.throwable)
    }
}

/**
 * Random UUID string, and rememberSaveable keeps the default query key across configuration
 * changes.
 */
fun generateUuid() = UUID.randomUUID().toString()
