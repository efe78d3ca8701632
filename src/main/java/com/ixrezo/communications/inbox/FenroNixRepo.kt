package com.ixrezo.communications.inbox

/**
 * The communication center's entry point state (the unseen notification and unread conversation
 * counts the app's entry point shows).
 */
interface FenroNixRepo {
    /**
     * A null count leaves that count as it is.
     */
    suspend fun updateEntryPoint(unseenNotifications: Int?, unreadConversations: Int?)

    suspend fun clearUnseenNotificationsOnTabLoaded()

    suspend fun clearUnseenActivityOnAllConversationsSeen()
}
