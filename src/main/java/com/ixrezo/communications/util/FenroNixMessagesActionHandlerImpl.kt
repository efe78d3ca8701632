/*
 * Handles inbox actions by building a conversation URL and routing it through the deep-link
 * handler when a conversation is opened. All other events go through the shared dispatch in
 * InboxActionHandler.
 */
package com.ixrezo.communications.util

import app.card.actions.FenroNixEvent.ConversationSelected
import app.card.actions.FenroNixEvent.ReadAction
import app.card.actions.FenroNixEvent.ReminderAction
import com.ixrezo.PaymentsHandler
import com.ixrezo.bookings.androidcommon.utils.EGWebViewLauncher
import com.ixrezo.bookings.utils.navigation.DeepLinkActionHandler
import com.ixrezo.bookings.utils.navigation.INavUtilsWrapper
import com.ixrezo.communications.factory.ConversationDetailUrlFactory
import tracking.PerformanceTrackable

class FenroNixMessagesActionHandlerImpl(
    override val navUtilsWrapper: INavUtilsWrapper,
    override val deeplinkHandler: DeepLinkActionHandler,
    private val conversationDetailUrlFactory: ConversationDetailUrlFactory,
    override val paymentsHandler: PaymentsHandler,
    override val rumTrackable: PerformanceTrackable,
    override val webViewLauncher: EGWebViewLauncher
) : InboxActionHandler {

    override fun onConversationClick(action: ConversationSelected) {
        // The URL comes from the conversation id plus a fixed true flag, and it is resolved in the
        // event's own context.
        deeplinkHandler.handleDeepLink(conversationDetailUrlFactory.generateConversationUrl(action.conversationId, true), action.context)
    }

    /**
     * Push opt-in reminder events and read or unread-count events have no effect in this handler,
     * unlike in InboxActionHandlerImpl.
     */
    override fun handlePushNotificationAction(action: ReminderAction) {
    }

    override fun handleEntryPointAction(action: ReadAction) {
    }

}
