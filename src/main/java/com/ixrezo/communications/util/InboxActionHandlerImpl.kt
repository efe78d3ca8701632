/*
 * Handles inbox actions in three ways. Conversation clicks open the conversation detail screen
 * directly, reminder actions update the persisted push opt-in state, and read actions update the
 * inbox repository on a background coroutine. The choice of which hook runs comes from
 * InboxActionHandler.handle.
 */
package com.ixrezo.communications.util

import app.card.actions.FenroNixEvent.ConversationSelected
import app.card.actions.FenroNixEvent.OnAllConversationRead
import app.card.actions.FenroNixEvent.OnAllNotificationsRead
import app.card.actions.FenroNixEvent.OnDismissPushOptInReminder
import app.card.actions.FenroNixEvent.ReadAction
import app.card.actions.FenroNixEvent.ReminderAction
import app.card.actions.FenroNixEvent.RequestPushPermission
import app.card.actions.FenroNixEvent.UnreadCounts
import com.ixrezo.PaymentsHandler
import com.ixrezo.bookings.androidcommon.permissions.sharedUI.PushNotificationPersistenceSource
import com.ixrezo.bookings.androidcommon.utils.EGWebViewLauncher
import com.ixrezo.bookings.utils.navigation.DeepLinkActionHandler
import com.ixrezo.bookings.utils.navigation.INavUtilsWrapper
import com.ixrezo.communications.inbox.FenroNixRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking.PerformanceTrackable

class InboxActionHandlerImpl(
    override val navUtilsWrapper: INavUtilsWrapper,
    private val ccPersistenceSource: PushNotificationPersistenceSource,
    override val deeplinkHandler: DeepLinkActionHandler,
    private val fenroNixRepo: FenroNixRepo,
    override val paymentsHandler: PaymentsHandler,
    override val rumTrackable: PerformanceTrackable,
    override val webViewLauncher: EGWebViewLauncher
) : InboxActionHandler {

    override fun onConversationClick(action: ConversationSelected) {
        navUtilsWrapper.navigateToInboxConversationDetailActivity(action.context, action.conversationId)
    }

    /**
     * OnDismissPushOptInReminder is compared by equality. RequestPushPermission is matched by type
     * so that its source can be stored through setPushPromptSource.
     */
    override fun handlePushNotificationAction(action: ReminderAction) {
        when(action){
            OnDismissPushOptInReminder -> ccPersistenceSource.onDismissPushOptIn()
            is RequestPushPermission -> ccPersistenceSource.setPushPromptSource(action.source)
        }
    }

    /**
     * Starts a new IO-dispatcher coroutine on each call and returns at once, so repository updates
     * finish after this method returns and are not bound to any caller's lifecycle. For
     * UnreadCounts, updateEntryPoint gets null as its first argument and the unread conversation
     * count as its second.
     */
    override fun handleEntryPointAction(action: ReadAction) {
        CoroutineScope(Dispatchers.IO).launch {
            when(action) {
                is UnreadCounts -> fenroNixRepo.updateEntryPoint(null, action.unreadConversations)
                is OnAllNotificationsRead -> fenroNixRepo.clearUnseenNotificationsOnTabLoaded()
                is OnAllConversationRead -> fenroNixRepo.clearUnseenActivityOnAllConversationsSeen()
            }
        }

    }

}
