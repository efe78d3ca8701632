/*
 * Builds a conversation query from a context and an id, fetches it through a shared query
 * controller, and shows the result inside a section card. The loader is remembered per context and
 * id, so changing either one recreates it, restarts the launched fetch, and makes the collected
 * state start from a loading response. A retry callback sends the same query again with `isForced`
 * set. Error content is shown only on compositions where the loader was not just recreated.
 */
package conversation.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.card.actions.FenroNixEvent
import app.content.ContextInput
import app.conversation.AttachmentViewModelFactory as AncillaryCardContent
import app.graphql.Response2 as Response
import app.providers.rememberContextInput
import app.providers.sharedUIViewModel
import com.bex.graphqlmodels.FenroNixConversationViewQuery as ConversationLoader
import com.eg.zenlatro.fenronix.legacy.uicomponents.conversation.detail.ConversationDetails as FenroNixConversationDetails
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import callbacks.FetchCallback
import java.util.UUID
import scopes.CoroutineScopeProvider
import sharedui.SectionCard

@Composable
public fun ConversationDetails(
    conversationContext: ContextInput = rememberContextInput(),
    conversationId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = @Composable { },
    title: String = "ConversationDetails",
    queryKey: String = rememberSaveable { randomId() },
    attachmentViewModelFactory: AncillaryCardContent,
    snackbarHostState: androidx.compose.material.SnackbarHostState,
    onAction: (FenroNixEvent) -> Unit
) {
    val scope = CoroutineScopeProvider.currentNavigator

    // Set when the loader is (re)created during this composition
    var isNewLoader = false
    // This block runs only on the first composition or when a key changes. `isNewLoader` is a
    // plain local that starts as false on every recomposition, so it is true only on the pass that
    // builds a loader.
    val conversationLoader = remember(conversationContext, conversationId) {
        isNewLoader = true
        ConversationLoader(
            conversationContext,
            conversationId
        )
    }

    // `queryKey` defaults to a random id saved with `rememberSaveable`, so a call site keeps the
    // same key across recreation unless the caller passes one.
    val queryController = sharedUIViewModel<ConversationLoader.Data>(queryOptions, false, batching, queryKey)
    // This effect is keyed on the loader, so the unforced fetch runs once per loader and is
    // relaunched when the loader is replaced.
    LaunchedEffect(conversationLoader) {
        queryController.fetchQueryWithMetadata(
            query = conversationLoader,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isForced = false,
            viewMetaData = scope
        )
    }

    // `scope` is captured but is not a key, so the callback keeps the navigator it saw when it was
    // last rebuilt.
    val fetchCallback = remember(queryController, conversationLoader, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            /**
             * The parameter hides the outer `fetchStrategy`, so this overload uses the caller's
             * strategy. The no-argument overload uses the composable's strategy.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryController.fetchQueryWithMetadata(
                    query = conversationLoader,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isForced = true,
                    viewMetaData = scope
                )
            }

            override fun invoke() {
                queryController.fetchQueryWithMetadata(
                    query = conversationLoader,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isForced = true,
                    viewMetaData = scope
                )
            }
        }
    }

    // On a creating pass the state starts at `LoadingResponse(null)`. Otherwise it starts from the
    // controller's current value.
    val state = if (isNewLoader) {
        queryController.state.collectAsStateWithLifecycle(Response.LoadingResponse(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    SectionCard(enabled = true, title = title, state = state) { _: Modifier, _: Response<ConversationLoader.Data> ->
        FenroNixConversationDetails(
            state = state, conversationId = conversationId, onReload = fetchCallback, attachmentViewModelFactory = attachmentViewModelFactory, snackbarHostState = snackbarHostState, onAction = onAction
        )
    }
    val response = state.value
    // Errors are skipped on the creating pass, so `errorContent` waits until a later
    // recomposition.
    if (!isNewLoader && response is Response.ErrorResponse) {
        errorContent(response.throwable)
    }
}


/**
 * Gives a fresh UUID string, which is used only as the default query key.
 */
private fun randomId() = UUID.randomUUID().toString()
