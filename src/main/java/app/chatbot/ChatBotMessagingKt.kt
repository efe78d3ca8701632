/*
 * Shows a chat bot message section. A request built from the context, application name and query
 * metadata is fetched through a shared batching state holder keyed by queryMetadataInput. The
 * resulting response state feeds a SectionCard whose body is ChatBotContent. The fetch runs in an
 * effect keyed on the request, so it restarts only when one of those three inputs changes.
 */
package app.chatbot

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ChatBotMessage
import app.content.ContextInput
import app.graphql.Response.ErrorResponse
import app.graphql.Response.LoadingResponse
import app.providers.rememberContextInput
import app.providers.sharedUIBatchingStateViewModel
import app.queries.ChatBotRequest
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectState
import flowstate.collectStateWithInitial
import java.util.UUID
import optionals.AttachRecInputMapper
import scopes.currentNavigator
import sharedui.SectionCard

@Composable
public fun ChatBotMessaging(
    contextInput: ContextInput? = rememberContextInput(),
    applicationName: String,
    queryMetadata: AttachRecInputMapper<out List<ChatBotMessage>>? = AttachRecInputMapper.DefaultValueHolder,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    enableBatching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String? = "ChatBotMessaging",
    queryMetadataInput: String? = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    onLoadingDismiss: () -> Unit
):Unit = run {
    val navigator = currentNavigator()

    // true when the request below was created during this composition
    var first = false
    // The block reruns only when contextInput, applicationName or queryMetadata changes; other
    // recompositions reuse the stored request and leave first false.
    val request = remember(contextInput, applicationName, queryMetadata) {
        val obj = ChatBotRequest(contextInput,applicationName,queryMetadata)
        first = true
        obj
    }
    // queryMetadataInput defaults to a UUID held by rememberSaveable, so each call site keeps its
    // own state key across recreation unless a caller passes one.
    val stateKey = sharedUIBatchingStateViewModel(
        defaultQueryOptions = queryOptions,
        resetData = false,
        enableBatching = enableBatching,
        stateKey = queryMetadataInput
    )
    // A new request object cancels the running effect and starts a fresh fetch. resetData is false
    // here, matching the view model setup.
    LaunchedEffect(request) {
        stateKey.fetchQueryWithMetadata(request,cacheStrategy,fetchStrategy, resetData = false, navigator)
    }

    // A freshly created request starts collection from LoadingResponse(null). Otherwise
    // collectState is used with no explicit initial value.
    val state = when (first) {
        true -> {
            val withInitialState = stateKey.state.collectStateWithInitial(
                LoadingResponse(null)
            )
            withInitialState
        }
        else -> {
            val stateWithInitialParams = stateKey.state.collectState()
            stateWithInitialParams
        }
    }
    // Copied to a local so the when below can smart-cast it to ErrorResponse and read throwable.
    val value = state.value

    SectionCard(
        modifier = modifier,
        hasBorder = true,
        title = title,
        state = state,
        content = { modifier, _ ->
            ChatBotContent(state,modifier,onLoadingDismiss)
        }
    )

    // errors are shown only for a request kept from an earlier composition
    when (value) {
        is ErrorResponse -> {
            when (first) {
                true -> {}
                else -> errorContent(value.throwable)
            }
        }
    }
}
