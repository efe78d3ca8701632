package app.recommendations

import app.content.ContextInput2

/**
 * A notification action that the user took (the ids of the notification, its conversation and the
 * action), sent with the shared UI's context.
 */
data class NotificationModel(
    val contextInput: ContextInput2,
    val conversationId: String,
    val actionId: String,
    val notificationId: String,
)
