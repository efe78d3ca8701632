package viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.content.ContextInput2
import app.providers.LocalGraphQLClient
import app.recommendations.NotificationModel
import com.eg.zenlatro.fenronix.model.attachments.AttachmentUploadResponse
import query.ConversationQuery

/** Where a conversation's messages are sent, and the actions taken on them. */
interface MessagesDataSource {
    /** Sends a message; the server's stored message, or null when it refused it. Throws when the call fails. */
    suspend fun sendMessage(
        contextInput: ContextInput2,
        conversationId: String,
        text: String,
        attachments: List<AttachmentUploadResponse>,
        callTrigger: String?,
    ): ConversationQuery.Message?

    /** Sends an action the user took on a message. Throws when the call fails. */
    suspend fun sendInteraction(interaction: NotificationModel)

    companion object {
        /** The data source on the shared UI's GraphQL client. */
        @Composable
        fun rememberInstance(): MessagesDataSource {
            val client = LocalGraphQLClient.current
            return remember(client) { GraphQLMessagesDataSource(client) }
        }
    }
}
