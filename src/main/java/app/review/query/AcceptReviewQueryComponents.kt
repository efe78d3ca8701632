/*
 * Composes a section card that runs the accept-review query through a shared batching controller
 * and renders the response. AcceptReviewQuery builds the query content from the context and
 * criteria inputs. It starts a non-filtering fetch whenever that content is recreated and
 * remembers a callback that refetches with filtering on. The controller's response state, seeded
 * with loading when the content is new, goes to the card and on through AcceptReviewContent to
 * AcceptReviewView.
 */
package app.review.query

import actions.UiAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput2
import app.content.CriteriaInput2
import app.graphql.Response2
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flows.StateCollector
import java.util.UUID
import queries.AncillaryCardContent
import scopes.CoroutineScopeProvider
import sharedui.SectionCard

/**
 * The default requestId wraps this in rememberSaveable, so one id is kept across recompositions
 * and saved-state restoration.
 */
internal fun randomRequestId(): String = UUID.randomUUID().toString()

/**
 * Runs the accept-review query and shows its state in a section card.
 */
@Composable
fun AcceptReviewQuery(
    contextInput: ContextInput2? = SharedUIUtils.defaultContextInput(),
    criteriaInput: CriteriaInput2,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.Default,
    useBatching: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    queryName: String? = "AcceptReviewQuery",
    requestId: String? = rememberSaveable { randomRequestId() },
    modifier: Modifier,
    onQuerySuccess: (AncillaryCardContent.Result) -> Unit,
    onAction: (UiAction) -> Unit
) {
    val scope = CoroutineScopeProvider.current()
    // Set when the query object is (re)created in this composition.
    var isNewQuery = false
    // Keyed on both inputs, so a change to either builds new content and sets isNewQuery for this
    // composition only; on later recompositions the flag stays false.
    val content = remember(contextInput, criteriaInput) {
        isNewQuery = true
        AncillaryCardContent(contextInput, criteriaInput)
     }

    val queryController = SharedUIUtils.sharedUIBatchingStateViewModel(
        options = queryOptions,
        isFilterExpand = false,
        isBatchingEnabled = useBatching,
        requestId = requestId
    )

    // Keyed on content identity, so new content cancels any running launch and fetches again with
    // isFiltering false, marking an initial load.
    LaunchedEffect(content) {
        queryController.fetchQueryWithMetadata(
            content = content,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isFiltering = false,
            scope = scope
        )
    }
    
    // Kept stable until the controller, content or either strategy changes, so children holding it
    // do not see a new callback on every recomposition.
    val fetchCallback = remember(queryController, content , cacheStrategy , fetchStrategy){
        object : FetchCallback {
            override fun invoke(): Unit {
                queryController.fetchQueryWithMetadata(
                    content = content,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isFiltering = true,
                    scope = scope
                )
            }

            /**
             * Same refetch as the no-argument overload, but the caller's fetchStrategy shadows the
             * remembered one.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryController.fetchQueryWithMetadata(
                    content = content,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isFiltering = true,
                    scope = scope
                )
            }
        }
    }

    // A freshly created query starts from a loading state instead of the controller's current one.
    val response = if (isNewQuery) {
        StateCollector.collectWithInitial(
            queryController.state,
            Response2.LoadingResponse(null)
        )
    } else {
        StateCollector.collect(queryController.state)
    }
    val queryResponse = response.value

    SectionCard.Render(
        modifier = modifier,
        showDefaultTopPadding = true,
        sectionTitle = queryName,
        extraContent = response,
        content = { modifier1: Modifier, _ ->
            AcceptReviewContent(
                response = response,
                fetchCallback = fetchCallback,
                onQuerySuccess = onQuerySuccess,
                onAction = onAction,
                modifier = modifier1,
            )
        }
    )

    // Skipped on the composition that created content, because its response is seeded with
    // loading; afterwards onError is composed on every recomposition while the error stays
    // current.
    if (!isNewQuery && queryResponse is Response2.ErrorResponse) {
        onError(queryResponse.throwable)
    }
}

@Composable
internal fun AcceptReviewContent(
    response: State<Response2<AncillaryCardContent.Data>>,
    fetchCallback: FetchCallback,
    onQuerySuccess: (AncillaryCardContent.Result) -> Unit,
    onAction: (UiAction) -> Unit,
    modifier: Modifier,
) {
    // Arguments are passed by position, so they must match AcceptReviewView's parameter order,
    // which differs from this function's.
    AcceptReviewView(
        response,
        modifier,
        fetchCallback,
        onQuerySuccess,
        onAction
    )
}
