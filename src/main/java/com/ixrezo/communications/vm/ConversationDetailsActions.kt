package com.ixrezo.communications.vm

/**
 * What the conversation details view model asks its screen to do.
 */
sealed interface ConversationDetailsActions {
    /**
     * The user signed in or out: the screen reloads the conversation.
     */
    object RefreshScreenOnLoginChange : ConversationDetailsActions
}
