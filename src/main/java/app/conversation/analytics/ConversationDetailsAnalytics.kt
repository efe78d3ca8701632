/*
 * Each method sends one tracking event tagged with the page name and a kind (Impression,
 * Interaction or Error); all but a failed send add one figure as text.
 */
package app.conversation.analytics

import app.conversation.interactions.MessageInteraction
import com.bex.graphqlmodels.FenroNixConversationViewQuery
import tracking.Tracking

/**
 * The conversation details screen's analytics: each event goes out as a named event of the
 * [page], with the figures that tell what happened.
 */
class ConversationDetailsAnalytics(
    private val tracking: Tracking,
    private val page: ConversationDetailsPage,
) {
    fun trackConversationLoaded(fenroNix: FenroNixConversationViewQuery.FenroNix) {
        // The figure is the count of messages in the answer, so an empty list sends "0".
        tracking.trackEvent("ConversationLoaded", page.pageName, "Impression", mapOf("messages" to fenroNix.messages.size.toString()))
    }

    fun trackEmptyStateShown(emptyState: FenroNixConversationViewQuery.EmptyState) {
        // An empty state without a type sends an empty string as its type.
        tracking.trackEvent("ConversationEmptyState", page.pageName, "Impression", mapOf("type" to (emptyState.type?.name ?: "")))
    }

    fun trackMessageSent(attachments: Int) {
        tracking.trackEvent("MessageSent", page.pageName, "Interaction", mapOf("attachments" to attachments.toString()))
    }

    fun trackMessageFailed() {
        tracking.trackEvent("MessageSendFailed", page.pageName, "Error")
    }

    fun trackInteraction(interaction: MessageInteraction) {
        // The event is named for the interaction's class, such as AttachmentOpened, so each new
        // kind of interaction gets its own event name.
        tracking.trackEvent(interaction::class.java.simpleName, page.pageName, "Interaction", mapOf("messageId" to interaction.messageId))
    }
}
