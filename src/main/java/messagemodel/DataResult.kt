package messagemodel

import androidx.compose.ui.Alignment
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.zenlatro.fenronix.model.attachments.AttachmentUploadResponse
import fragments.MessageCtaModels.CtaItem
import fragments.TripAssistIconModel
import model.DynamicContentMessage
import types.MessageType

/**
 * A conversation message as its bubble draws it: its text (or its dynamic content), whose it is,
 * whether it is drawn as a bubble, its kind, the theme of its status label, its icon, its
 * attachments (their URLs), its calls to action and the analytics sent when it is shown; a message
 * of the user not yet sent keeps what sending it again takes (its trigger and uploaded attachments).
 */
data class DataResult(
    val messageId: String,
    val text: String? = null,
    @get:JvmName("getIsOutgoing") val isOutgoing: Boolean = false,
    val isBubbleStyle: Boolean = true,
    val messageType: MessageType? = null,
    val statusLabelTheme: String? = null,
    val icon: TripAssistIconModel? = null,
    val dynamicContent: DynamicContentMessage? = null,
    val attachments: List<String> = emptyList(),
    val ctas: List<CtaItem>? = null,
    val isNativeBooking: Boolean = false,
    val analytics: ClientSideAnalytics? = null,
    val isSending: Boolean = false,
    val hasFailed: Boolean = false,
    val callTrigger: String? = null,
    val uploadedAttachments: List<AttachmentUploadResponse> = emptyList(),
) {
    /** The text the message is sent again with. */
    val messageText: String get() = text.orEmpty()

    /** A message with dynamic content draws that content (body text, read more) instead. */
    val isDynamicContent: Boolean get() = dynamicContent != null

    /** The message's key in a list. */
    val id: String get() = messageId

    /** The message's kind, by which list rows of a kind share their layout. */
    val type: MessageType? get() = messageType

    fun text(): String? = text

    fun isOutgoing(): Boolean = isOutgoing

    fun analytics(): ClientSideAnalytics? = analytics

    /** A message that could not be sent (it can be sent again). */
    fun isFailed(): Boolean = hasFailed

    /** The text stands above the bubble for a message not drawn as a bubble (the bubble holds it otherwise). */
    fun showText(): Boolean = !isBubbleStyle

    /** The user's messages line up at the end, the system's in the middle, the others' at the start. */
    fun horizontalAlignment(): Alignment.Horizontal = when {
        isOutgoing -> Alignment.End
        messageType == MessageType.SYSTEM -> Alignment.CenterHorizontally
        else -> Alignment.Start
    }

    fun bubbleAlignment(): Alignment.Horizontal = horizontalAlignment()

    /** The card of a message still being sent is loading. */
    fun cardContent(): AncillaryCardContent = if (isSending) AncillaryCardContent.Loading else AncillaryCardContent.Default
}
