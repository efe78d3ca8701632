/*
 * Merges a remote and an offline template state into one stream, turns each loaded response into
 * the component list the inbox screen observes, and reports the visible components for performance
 * tracking. The collector started in init subscribes for the lifetime of viewModelScope, which
 * keeps both WhileSubscribed sources running. A failed state reports an empty view but leaves the
 * last component list in place. The remaining methods pass UI events on: conversation clicks to
 * the selection model, read events to the signal provider, and push reminder events to the
 * persistence source.
 */
package com.ixrezo.inbox.screen.template.viewmodel

import app.card.actions.FenroNixEvent.ConversationSelected
import app.card.actions.FenroNixEvent.OnAllConversationRead
import app.card.actions.FenroNixEvent.OnAllNotificationsRead
import app.card.actions.FenroNixEvent.OnDismissPushOptInReminder
import app.card.actions.FenroNixEvent.ReadAction
import app.card.actions.FenroNixEvent.ReminderAction
import app.card.actions.FenroNixEvent.RequestPushPermission
import app.card.actions.FenroNixEvent.UnreadCounts
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cards.EntryPoint
import com.eg.android.core.template.models.TemplateComponent
import com.eg.android.core.template.models.TemplateState
import com.ixrezo.bookings.androidcommon.permissions.sharedUI.PushNotificationPersistenceSource
import com.ixrezo.inbox.screen.template.InboxComponentManager
import com.ixrezo.inbox.screen.template.providers.InboxTemplateProvider
import com.ixrezo.performance.tracker.model.ScreenId
import conversations.CardModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import metadata.ScreenMetadata
import metadata.ViewMetadata
import performance.PerformanceEvent
import performance.PerformanceTrackable
import provider.SignalProvider
import signals.SignalEvent

class InboxViewModel(
    internal val componentManager: InboxComponentManager,
    private val selectedConversationUseCase: CardModel,
    internal val templateProvider: InboxTemplateProvider,
    private val ccPersistenceSource: PushNotificationPersistenceSource,
    private val signalProvider: SignalProvider,
    private val rumTrackable: PerformanceTrackable
) : ViewModel() {

    // The remote state wins unless it failed; then the offline state is used.
    private val templateState: Flow<TemplateState> = combine(
        templateProvider.remoteTemplateState.toSharedFlow(),
        templateProvider.offlineTemplateState.toSharedFlow()
    ) { remoteState, offlineState ->
        if (remoteState is TemplateState.Error) {
            // Returning null sends the elvis to offlineState. Loading is not an error, so a remote
            // Loading still wins: remote Loading with offline Loaded emits Loading, and nothing is
            // shown yet.
            null
        } else {
            remoteState
        }
            ?: offlineState
    }

    /**
     * Mutable backing flow for templateComponents. It stays empty until the first Loaded state
     * arrives.
     */
    internal val _templateComponents = MutableStateFlow<List<TemplateComponent>>(emptyList())
    internal val templateComponents = _templateComponents.asStateFlow()
    internal val viewMetadata = ViewMetadata(ScreenMetadata(ScreenId.INBOX.id, ScreenId.INBOX.id))

    init {
        viewModelScope.launch {
            // This is the only subscriber in this class. Its start makes both WhileSubscribed
            // sources begin emitting, and it runs until viewModelScope is cancelled.
            templateState.collect { state ->
                when (state) {
                    is TemplateState.Loaded -> {
                        // Each Loaded state replaces the whole list. Components are not merged
                        // with the previous ones.
                        val components = templateProvider.getTemplateComponents(state.response)
                        trackViewUpdate(components)
                        _templateComponents.emit(components)
                    }
                    is TemplateState.Loading -> {
                    }
                    is TemplateState.Error -> {
                        // Error only reaches here when the offline state is also an Error, because
                        // a remote error is replaced by the offline state. _templateComponents is
                        // not cleared, so the UI keeps the last loaded components while tracking
                        // records none.
                        trackViewUpdate(emptyList())
                    }
                }
            }
        }
    }

    /**
     * With initialValue Loading, combine emits (Loading, Loading) at once. That first state falls
     * into the empty Loading branch.
     */
    private fun Flow<TemplateState>.toSharedFlow() = stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = TemplateState.Loading
    )

    internal fun trackViewUpdate(components: List<TemplateComponent>) {
        rumTrackable.trackEvent(
            PerformanceEvent(
                screenId = ScreenId.INBOX.id,
                visibleComponents = components.map { it.metadata?.id ?: it.type }
            )
        )
    }

    internal fun onConversationClick(action: ConversationSelected) {
        selectedConversationUseCase.select(action.conversationId)
    }

    internal fun onEntryPointAction(action: ReadAction) {
        // Each read action maps to exactly one signal, and that signal is published below.
        val signal = when (action) {
            OnAllConversationRead -> {
                SignalEvent.AllConversationsRead
            }

            OnAllNotificationsRead -> {
                SignalEvent.AllNotificationsRead
            }

            is UnreadCounts -> {
                // Wraps the unread conversation and unseen notification counts from the action,
                // unchanged.
                SignalEvent.EntryPoint(
                    EntryPoint(
                        unreadConversation = action.unreadConversations,
                        unseenNotification = action.unseenNotifications
                    )
                )
            }
        }
        signalProvider.publish(signal)
    }

    internal fun onPushNotificationAction(action: ReminderAction) {
        when (action) {
            OnDismissPushOptInReminder -> {
                ccPersistenceSource.onDismissPushOptIn()
            }

            is RequestPushPermission -> {
                // Records which source asked for the push permission prompt.
                ccPersistenceSource.setPushPromptSource(action.source)
            }
        }
    }
}
