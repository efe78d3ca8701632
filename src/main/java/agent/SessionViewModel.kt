/*
 * Turns a provider state store and a message state store into read-only StateFlows for a chat
 * session, and passes user actions on to a message sender, a renderer registry and a session
 * initializer. The toStateFlow helper derives each exposed flow from one store and shares it
 * eagerly in the injected scope. So every flow collects from construction until onCleared closes
 * that scope, as does the telemetry observer started in init. Context is stored inside whichever
 * ProviderState variant is current.
 */
package agent

import androidx.lifecycle.ViewModel
import messages.ChatMessage
import messages.MessageModel
import concurrency.CloseableScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import renderer.ComponentRenderer
import session.AbortReason
import ccui.provider.state.ComponentMap
import ccui.provider.state.CCUIMessageState
import ccui.provider.state.ProviderState
import ccui.provider.state.TelemetryStateObserver
import statemanagement.StateHolder
import statemanagement.StateStore
import store.StateUpdater

public class SessionViewModel public constructor(
    stateHolder: StateStore<ProviderState>,
    messageStateHolder: StateStore<CCUIMessageState>,
    private val scope: CloseableScope,
    private val componentRegistry: StateUpdater<ComponentMap, ComponentRenderer>,
    private val messageSender: MessageSender,
    private val sessionInitializer: CCUISessionInitializer,
    private val stateObserver: TelemetryStateObserver,
) : ViewModel(), AgentSession {
    /**
     * Wraps the same provider store so that setContext writes through update while the context
     * getter reads through stateStore().
     */
    private val providerState = StateHolder(stateHolder)

    init {
        // Started in the shared scope, so closing the scope in onCleared also cancels this
        // observer.
        scope.launch { stateObserver.start() }
    }

    /**
     * Any state other than Uninitialized gives true, including Error and Aborted. The false
     * initial value lasts only until the upstream StateFlow emits its current value.
     */
    private val inputEnabled = stateHolder.stateFlow().toStateFlow(initialValue = false) { it !is ProviderState.Uninitialized }
    private val progressState = stateHolder.stateFlow().toStateFlow(initialValue = false) { it is ProviderState.Running }
    /**
     * These initial values are read from the message store's current state, so early readers see
     * real data rather than a placeholder.
     */
    private val progressView = messageStateHolder.stateFlow().toStateFlow(initialValue = messageStateHolder.currentState().messages) { it.messages }
    private val renderState = messageStateHolder.stateFlow().toStateFlow(initialValue = messageStateHolder.currentState().progressMessage) { it.progressMessage }
    private val summaryState = messageStateHolder.stateFlow().toStateFlow(initialValue = messageStateHolder.currentState().quickReplies) { it.quickReplies }

    /**
     * Backed by the progressMessage field of the message state.
     */
    override val assistantRenderers: StateFlow<ChatMessage?>
        get() = renderState

    override val messages: StateFlow<List<MessageModel>>
        get() = progressView

    override fun registerRenderer(renderer: ComponentRenderer) {
        componentRegistry.push(renderer)
    }

    override fun sendUserMessage(message: String) {
        messageSender.sendUserMessage(message)
    }

    override val sessionStatus: StateFlow<Boolean>
        get() = inputEnabled

    override val isLoading: StateFlow<Boolean>
        get() = progressState

    /**
     * Backed by the quickReplies field of the message state.
     */
    override val renderers: StateFlow<ChatMessage?>
        get() = summaryState

    override fun sendSystemMessage(message: String) {
        messageSender.sendSystemMessage(message)
    }

    override val context: Any?
        get() {
            // Read as a snapshot, so callers are not notified when the context later changes.
            return providerState.stateStore().currentState().context
        }

    override fun setContext(context: Any) {
        // Replaces only the context and keeps the variant. For example, a Running state stays
        // Running with the new context.
        providerState.update { current ->
            when (current) {
                is ProviderState.Ready -> current.copy(context = context)
                is ProviderState.Aborted -> current.copy(context = context)
                is ProviderState.Error -> current.copy(context = context)
                is ProviderState.Running -> current.copy(context = context)
                is ProviderState.Uninitialized -> current.copy(context = context)
            }
        }
    }

    override fun onCleared() {
        // Closing the scope stops every shared flow and the observer before the base ViewModel
        // cleanup runs.
        scope.close()
        super.onCleared()
    }

    fun dispatchReason(reason: AbortReason) {
        messageSender.endSession(reason)
    }

    override fun initializeSession(
        config: AgentConversationInitializationConfig,
        initialContext: Any,
        additionalHeaders: Map<String, String>
    ) {
        setContext(initialContext)
        // The context is already stored by this point, so provider state holds it before
        // initialization starts.
        sessionInitializer.initializeSession(config, initialContext, additionalHeaders)
    }

    // Maps each emitted value and shares the result in this view model's scope.
    fun <T, R> StateFlow<T>.toStateFlow(
        initialValue: R,
        transform: suspend (T) -> R
    ): StateFlow<R> {
        // mapLatest cancels a transform that is still running when a newer value arrives. Eagerly
        // starts collecting at once, even with no subscribers.
        return mapLatest(transform).stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = initialValue
        )
    }
}
