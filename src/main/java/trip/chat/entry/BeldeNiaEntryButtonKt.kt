/*
 * Composable that builds a chat-entry query from the context input and the collaboration request,
 * fetches it through a shared query controller, and renders the response state inside a section
 * card. The query object is remembered on those two inputs, and a flag set inside that remember
 * marks the composition in which it was built. That flag decides the initial value of the
 * collected state and whether error content may be shown.
 */
package trip.chat.entry

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput
import app.content.TripCollaborationRequest
import app.graphql.Response
import app.providers.defaultContextInput
import app.providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flows.StateCollector
import intents.IntentLauncher
import queries.ChatEntryActions
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import calnovan.viewmodel.QueryController
import java.util.UUID

@Composable
fun BeldeNiaEntryButton(
    contextInput: ContextInput = defaultContextInput(),
    tripCollaborationChatEntryPointRequest: TripCollaborationRequest,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.BatchingDefault,
    enabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = BeldeNiaEntryButtonLambdas.errorContent,
    title: String = "BeldeNiaEntryButton",
    batchingKey: String = rememberSaveable { UUID.randomUUID().toString() },
    intentLauncher: IntentLauncher
) {
    val navigator = CoroutineScopeProvider.navigator()

    // Set when the query object is created during this composition.
    var isNewQuery = false
    // The lambda runs only when contextInput or the request changes, so isNewQuery is true only in
    // the composition that builds a new query object.
    val actions = remember(contextInput, tripCollaborationChatEntryPointRequest) {
        isNewQuery = true
        ChatEntryActions(contextInput, tripCollaborationChatEntryPointRequest)
    }

    val sharedUIStateViewModel: QueryController<ChatEntryActions.Data> =
        sharedUIBatchingStateViewModel(
            options = options,
            batching = false,
            enabled = enabled,
            batchingKey = batchingKey,
        )

    // Keyed on actions, so the fetch relaunches only when a new query object is built, not on
    // every recomposition.
    LaunchedEffect(actions) {
        sharedUIStateViewModel.fetchQueryWithMetadata<ChatEntryActions>(
            actions = actions,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            schedule = false,
            navigator = navigator
        )
    }
    // For a freshly built query, collection starts from a loading response with no data; for a
    // reused query, no initial value is passed to collectState.
    val setEventDrivenContent: State<Response<ChatEntryActions.Data>> = if (isNewQuery) {
        StateCollector.collectState(
            state = sharedUIStateViewModel.getState(),
            initial = Response.LoadingResponse(null)
        )
    } else {
        StateCollector.collectState(
            state = sharedUIStateViewModel.getState()
        )
    }
    val currentSetEventDrivenContent: Response<ChatEntryActions.Data> = setEventDrivenContent.value

    SectionCard<Response<ChatEntryActions.Data>>(
        isVisible = true,
        desc = title,
        contentState = setEventDrivenContent
    ) { _: Modifier, _: State<Response<ChatEntryActions.Data>?> ->

        BeldeNiaEntryButton(setEventDrivenContent, intentLauncher)

    }
    if (!isNewQuery && currentSetEventDrivenContent is Response.ErrorResponse) {
        errorContent(currentSetEventDrivenContent.throwable)
    }
}
