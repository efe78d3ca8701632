package app.notification

import android.net.Uri
import app.content.ContextInput2
import app.recommendations.NotificationModel

/**
 * Every field is non-null. A key missing from the notification URL becomes an empty string, never
 * null.
 */
data class NotificationInteractionModel(
    private val messageId: String,

    val notificationId: String,
    val conversationId: String,
    val actionId: String,
    private val urlTarget: String,
) {
    // Reads the fields from the '&'-separated query of the notification URL
    constructor(url: String, messageId: String) : this(
        messageId,
        findQueryValue(url, "notificationId"),
        findQueryValue(url, "conversationId"),
        findQueryValue(url, "actionId"),
        Uri.decode(findQueryValue(url, "urlTarget")) ?: "",
    )

    /**
     * messageId and urlTarget are not carried into the model. Only the three ids are sent.
     */
    fun toEvent(contextInput: ContextInput2): NotificationModel {
        return NotificationModel(
            contextInput = contextInput,
            conversationId = conversationId,
            actionId = actionId,
            notificationId = notificationId,
        )
    }

    fun getMessageId() = messageId
    fun getUrlTarget() = urlTarget

    /** What the interaction leads to (its target page), which the host opens once it is sent. */
    val payload: String get() = urlTarget

    /**
     * A missing query key shows up as an empty id, so this is true when any needed id is absent.
     * urlTarget is not checked.
     */
    fun isIncomplete(): Boolean = notificationId.isEmpty() ||
            conversationId.isEmpty() ||
            actionId.isEmpty()


    /**
     * Example: findQueryValue("notificationId=7&actionId=open", "actionId") returns "open".
     */
    companion object {
        // Value after '=' of the first pair starting with the key, or "" if none
        fun findQueryValue(query: String, key: String) = query
            .substringAfter('?')
            .split('&')
            .find { it.startsWith(key) }
            ?.substringAfter('=') ?: ""
    }
}
