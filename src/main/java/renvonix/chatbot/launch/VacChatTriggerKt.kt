/*
 * Builds a VacChatTriggerKey from the context input, slot and auth config, fetches it through a
 * shared batching query state and shows the collected response in a SectionCard with
 * VacChatTriggerContent. The key is remembered per input set, and a LaunchedEffect starts a new
 * fetch each time the key changes. Errors go to onError only on compositions where the key was not
 * just rebuilt. newSessionId gives the default random session ID, which rememberSaveable keeps
 * across recreation.
 */
package renvonix.chatbot.launch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.AuthenticationConfig
import app.content.ChatTriggerSlot
import app.content.ContextInput2
import app.graphql.Response2.ErrorResponse
import app.graphql.Response2.LoadingResponse
import app.providers.currentContextInput
import app.providers.sharedUIBatchingStateViewModel
import app.recommendations.VacChatTriggerKey
import batching.BatchingQueryState
import cachepolicy.QueryOptions
import collectors.collectAsMultiplatformState
import collectors.collectAsMultiplatformStateWithoutInitial
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import optionals.AttachRecInputMapper
import scopes.currentCoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

/**
 * Reactive composable for VAC Chat Trigger data.
 * Renders [SectionCard] with [VacChatTriggerContent] and reports errors through onError.
 *
 * Usage:
 * ```
 * VacChatTrigger(modifier = ..., onButtonClick = ...)
 * ```
 */
@Composable
public fun VacChatTrigger(
    contextInput: ContextInput2 = currentContextInput(),
    slot: AttachRecInputMapper<ChatTriggerSlot> = AttachRecInputMapper.DefaultValueHolder,
    authConfig: AttachRecInputMapper<AuthenticationConfig> = AttachRecInputMapper.DefaultValueHolder,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.BatchingDefault,
    enabled: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    title: String = "VacChatTrigger",
    sessionId: String = rememberSaveable { newSessionId() },
    modifier: Modifier,
    onButtonClick: () -> Unit,
) {
    val coroutineScope = currentCoroutineScopeProvider()

    // Set when the key is rebuilt, so collection then starts from the loading state.
    var isNewKey = false
    // Any change to contextInput, slot or authConfig rebuilds the key. isNewKey is a plain local
    // reset to false on every recomposition, so it is true only in the composition where the key
    // is rebuilt.
    val recommendationKey = remember(contextInput, slot, authConfig) {
        isNewKey = true
        VacChatTriggerKey(
            contextInput = contextInput,
            slot = slot,
            authConfig = authConfig,
        )
    }

    val sharedState: BatchingQueryState<VacChatTriggerKey.Data> =
        sharedUIBatchingStateViewModel(options, false, enabled, sessionId)

    // The effect restarts whenever recommendationKey changes, cancelling the previous fetch
    // coroutine. Auto refresh stays off, so only key changes trigger new fetches.
    LaunchedEffect(recommendationKey) {
        sharedState.fetchQueryWithMetadata(
            key = recommendationKey,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            enableAutoRefresh = false,
            coroutineScope = coroutineScope,
        )
    }

    // After a key change the state starts at LoadingResponse(null). On later compositions the
    // other collector is used, which supplies no initial value.
    val response = if (isNewKey) {
        sharedState.state.collectAsMultiplatformState(LoadingResponse(null))
    } else {
        sharedState.state.collectAsMultiplatformStateWithoutInitial()
    }
    // The value is read once so the error check below uses the same response that was just
    // rendered.
    val currentResponse = response.value

    SectionCard(
        modifier = modifier,
        enableAnalytics = true,
        title = title,
        response = response,
        content = { contentModifier, _ ->
            VacChatTriggerContent(response, contentModifier, onButtonClick)
        },
    )

    // On the composition where the key changes, an ErrorResponse still held in the state is not
    // reported.
    if (!isNewKey && currentResponse is ErrorResponse) {
        onError(currentResponse.throwable)
    }
}

/**
 * Generates a unique session ID for batched queries.
 */
private fun newSessionId(): String = UUID.randomUUID().toString()
