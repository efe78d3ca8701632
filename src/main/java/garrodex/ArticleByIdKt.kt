/*
 * Fetches a help article through a shared batching view model and shows the result inside a
 * section card. The query object is remembered on the context, article id, product id and product.
 * A launched effect keyed on that object starts the fetch, so a new query means a new fetch. When
 * the query has just been rebuilt, the state is collected with a loading starting value; otherwise
 * the view model's flow is collected directly. An error response is also passed to the error
 * fallback.
 */
package garrodex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.graphql.Response2
import app.providers.SharedUIUtils
import articlelinks.ArticleLinkAction
import cachepolicy.QueryOptions
import clickstream.ClickStreamEvents
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import contactus.ContactUsActionHandler
import flowstate.StateCollector
import notificationmodel.ContextInput
import queries.ActionHandler2
import scopes.CoroutineScopeProvider
import sharedstate.SharedUIBatchingStateViewModel
import sharedui.SectionCard
import java.util.UUID

@Composable
fun ArticleById(
    contextInput: ContextInput? = SharedUIUtils.currentContextInput(),
    helpArticleId: String,
    productId: String,
    product: String,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    isFullyQualifiedName: Boolean = true,
    errorFallbackA: @Composable (Throwable) -> Unit = ArticleByIdSingletons.errorContentAltLambda,
    viewModelKey: String = "ArticleById",
    requestUuid: String = rememberSaveable { UUID.randomUUID().toString() },
    onArticleLinkClick: (ArticleLinkAction) -> Unit,
    onHelpArticleClickStreamAnalytics: (ClickStreamEvents.HelpArticleClick) -> Unit,
    actionHandler: ContactUsActionHandler
) {
    val cs = CoroutineScopeProvider.current()
    // Set when the query is (re)created, so its state starts out as loading
    var queryChanged = false
    // queryChanged is a local var, so it is true only in the composition where one of the four
    // keys changed. Every later recomposition starts it again at false.
    val serverDrivenQuery = remember(contextInput, helpArticleId, productId, product) {
        queryChanged = true
        ActionHandler2(contextInput, helpArticleId, productId, product)
    }
    val viewModel: SharedUIBatchingStateViewModel<ActionHandler2.Data> =
        SharedUIUtils.sharedUIBatchingStateViewModel(
            queryOptions,
            false,
            isFullyQualifiedName,
            requestUuid
        )
    // Recomposing with the same query object does not refetch. Only a newly remembered query
    // restarts this effect and calls fetchQueryWithMetadata again.
    LaunchedEffect(serverDrivenQuery) {
        viewModel.fetchQueryWithMetadata(
            serverDrivenQuery,
            cacheStrategy,
            fetchStrategy,
            false,
            cs
        )
    }
    // Example: if helpArticleId changes from "a" to "b", this composition starts at
    // LoadingResponse, so the old article's response is not shown for the new id. On the next
    // recomposition collectStateFlow is used.
    val stateWrapper =
        if (queryChanged) {
            StateCollector.collectState(viewModel.state, Response2.LoadingResponse(null))
        } else {
            StateCollector.collectStateFlow(viewModel.state)
        }
    val state = stateWrapper.value
    SectionCard(
        content = { _, _ ->
            ArticleContent(
                stateWrapper,
                onArticleLinkClick, onHelpArticleClickStreamAnalytics, actionHandler
            )
        },
        id = viewModelKey,
        withContent = true,
        stateToWrap = stateWrapper
    )
    when { // Errors go to the fallback only while the query is unchanged
        !queryChanged && state is Response2.ErrorResponse -> errorFallbackA(state.throwable)
        else -> Unit
    }
}
