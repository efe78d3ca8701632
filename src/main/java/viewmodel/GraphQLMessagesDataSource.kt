/*
 * Turns the two calls of the message source into Apollo mutations and executes them, so each send
 * is one network round trip that either returns or throws. The view model catches what is thrown
 * here: a throw from sendMessage marks the pending message failed, and a throw from
 * sendInteraction leaves the action untaken.
 */
package viewmodel

import app.content.ContextInput2
import app.recommendations.NotificationModel
import com.apollographql.apollo3.ApolloClient
import com.eg.zenlatro.fenronix.model.attachments.AttachmentUploadResponse
import query.ConversationInteractionMutation
import query.ConversationQuery
import query.SendConversationMessageMutation

/** Sends messages and actions through the GraphQL mutations; an error answer is a failed call. */
class GraphQLMessagesDataSource(private val client: ApolloClient) : MessagesDataSource {
    override suspend fun sendMessage(
        contextInput: ContextInput2,
        conversationId: String,
        text: String,
        attachments: List<AttachmentUploadResponse>,
        callTrigger: String?,
    ): ConversationQuery.Message? {
        val response = client.mutation(
            SendConversationMessageMutation(contextInput, conversationId, text, attachments.map { it.id }, callTrigger)
        ).execute()
        val data = response.data
        // Both a missing data object and any error entry throw, even when some data came back.
        if (data == null || response.hasErrors()) throw IllegalStateException("message not sent: ${response.errors}")
        return data.sendConversationMessage
    }

    override suspend fun sendInteraction(interaction: NotificationModel) {
        val response = client.mutation(ConversationInteractionMutation(interaction)).execute()
        // A null data object, a null flag and false all count as a failed call.
        if (response.data?.success != true) throw IllegalStateException("interaction not sent: ${response.errors}")
    }
}
