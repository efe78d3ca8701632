package app.conversation.mapping

import app.conversation.model.MessageModel
import app.graphql.Response2
import app.graphql.fragment.ConversationSettings
import com.bex.graphqlmodels.FenroNixConversationViewQuery
import com.eg.zenlatro.fenronix.model.attachments.AttachmentUploadResponse

/** The banner the server puts in place of the messages, if any (also with a failed answer's data). */
fun Response2<FenroNixConversationViewQuery.Data>.banner(): FenroNixConversationViewQuery.Banner? =
    data?.fenroNix?.banner

/** The empty state the server puts in place of the messages, if any. */
fun Response2<FenroNixConversationViewQuery.Data>.emptyState(): FenroNixConversationViewQuery.EmptyState? =
    data?.fenroNix?.emptyState

/** The conversation's messages as the list draws them, newest first as the server sends them; a message without text shows an empty text. */
fun FenroNixConversationViewQuery.FenroNix.conversationMessages(): List<MessageModel> =
    messages.map { it.toMessageModel() }

/** One message of the answer (of the query or of a send) as the list draws it, sent. */
fun FenroNixConversationViewQuery.Message.toMessageModel(): MessageModel =
    MessageModel(
        id = id,
        text = text.orEmpty(),
        attachments = attachments.map { AttachmentUploadResponse(it.id, it.name, it.url) },
        isOutgoing = outgoing,
    )

fun FenroNixConversationViewQuery.FenroNix.conversationSettings(): ConversationSettings = settings

/** The action that sends a message; none when the user can't write to this conversation. */
fun FenroNixConversationViewQuery.FenroNix.sendMessageAction(): FenroNixConversationViewQuery.SendAction? = sendAction
