package messagemodel

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import fragments.MessageCtaModels.CtaItem
import fragments.TripAssistIconModel
import model.DynamicContentMessage
import types.MessageType

/**
 * A conversation message as its bubble draws it: its text (or its dynamic content), whose it is,
 * whether it is drawn as a bubble, its kind, the theme of its status label, its icon, its
 * attachments (their URLs), its calls to action and the analytics sent when it is shown.
 */
data class DataResult(
    val messageId: String,
    val text: String? = null,
    val isOutgoing: Boolean = false,
    val isBubbleStyle: Boolean = true,
    val messageType: MessageType? = null,
    val statusLabelTheme: String? = null,
    val icon: TripAssistIconModel? = null,
    val dynamicContent: DynamicContentMessage? = null,
    val attachments: List<String> = emptyList(),
    val ctas: List<CtaItem>? = null,
    val isNativeBooking: Boolean = false,
    val analytics: ClientSideAnalytics? = null,
) {
    /** A message with dynamic content draws that content (body text, read more) instead. */
    val isDynamicContent: Boolean get() = dynamicContent != null
}
