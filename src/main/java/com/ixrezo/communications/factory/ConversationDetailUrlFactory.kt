package com.ixrezo.communications.factory

/**
 * Makes the deep link that opens a conversation of the communication center.
 */
interface ConversationDetailUrlFactory {
    fun generateConversationUrl(conversationId: String, isFromInbox: Boolean): String
}
