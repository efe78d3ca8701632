/*
 * Makes one conversation session view model available to everything composed inside
 * AgentConversationProvider, and exposes it through small hooks. The provider gets a Hilt view
 * model keyed by the use case id and publishes it through LocalConversationProvider. When the
 * provider leaves the composition, it tells the view model the screen unloaded. State hooks
 * collect one of the session's flows so that the caller recomposes when it changes, and action
 * hooks return a lambda that is remembered for each session.
 */
package agent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import messages.ChatMessage
import messages.MessageModel
import renderer.ComponentRenderer
import session.AbortReason

/**
 * Reading this outside any AgentConversationProvider falls back to defaultProvider, which throws
 * an IllegalStateException instead of yielding a session, so every hook below must run beneath a
 * provider.
 */
val LocalConversationProvider = compositionLocalOf { defaultProvider() }

private class ConversationDisposable(private val viewModel: SessionViewModel) : DisposableEffectResult {
    override fun dispose() {
        viewModel.dispatchReason(AbortReason.SCREEN_UNLOAD)
    }
}

private fun defaultProvider(): AgentSession =
    error("No AgentConversationProvider provided")

@Composable
fun AgentConversationProvider(useCaseId: String, content: @Composable () -> Unit) {
    // Keying by useCaseId gives each use case its own view model instance within the same owner,
    // so providers with different ids do not share conversation state.
    val viewModel: SessionViewModel = hiltViewModel(key = useCaseId)

    // Tells the session that the screen was left once this provider leaves the composition
    DisposableEffect(Unit) {
        // The effect is keyed on Unit, so a changed useCaseId does not restart it, and the
        // disposable keeps the view model captured on first composition.
        ConversationDisposable(viewModel)
    }

    CompositionLocalProvider(value = LocalConversationProvider provides viewModel, content = content)
}

@Composable
fun rememberCCUIIsLoading(): Boolean {
    val provider = LocalConversationProvider.current

    return provider.isLoading.collectAsState().value
}

@Composable
fun rememberCCUIInitializeSession(): (AgentConversationInitializationConfig, Any) -> Unit {
    val provider = LocalConversationProvider.current

    // remember(provider) hands back the same lambda across recompositions until a different
    // session is provided, so callers get a stable callback.
    return remember(provider) { { config, initialContext -> provider.initializeSession(config, initialContext) } }
}

@Composable
fun rememberCCUIMessages(): List<MessageModel> {
    val provider = LocalConversationProvider.current

    return provider.messages.collectAsState().value
}

@Composable
fun rememberCCUIIsReady(): Boolean {
    val provider = LocalConversationProvider.current

    return provider.sessionStatus.collectAsState().value
}

@Composable
fun rememberCCUIProgressMessage(): ChatMessage? {
    val provider = LocalConversationProvider.current

    return provider.assistantRenderers.collectAsState().value
}

@Composable
fun rememberCCUIQuickReplies(): ChatMessage? {
    val provider = LocalConversationProvider.current

    return provider.renderers.collectAsState().value
}

@Composable
fun rememberCCUIUpdateContext(): (Any) -> Unit {
    val provider = LocalConversationProvider.current

    return remember(provider) {
        { context -> provider.setContext(context) }
    }
}

@Composable
fun rememberCCUIRegisterComponentRenderers(): (List<ComponentRenderer>) -> Unit {
    val provider = LocalConversationProvider.current

    // Renderers are registered one at a time in list order.
    return remember(provider) {
        { renderers -> renderers.forEach(provider::registerRenderer) }
    }
}

@Composable
fun rememberCCUISendMessage(): (String) -> Unit {
    val provider = LocalConversationProvider.current

    return remember(provider) { { message -> provider.sendUserMessage(message) } }
}

@Composable
fun rememberCCUISendSystemMessage(): (String) -> Unit {
    val provider = LocalConversationProvider.current

    return remember(provider) { { message -> provider.sendSystemMessage(message) } }
}
