package communication.messages.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import com.renvarix.egds.components.core.composables.CollectionCardColor
import com.renvarix.egds.components.core.composables.CollectionCardVariant
import icontokens.ColorTokens
import icontokens.IconTokens
import types.MessageType

/**
 * How a message bubble of each kind of message is drawn: its card colour, its icon's size and
 * colour, and how its content lines up. A message said in the chat has no icon.
 */
enum class CompactTripItem(
    val cardColor: CollectionCardColor?,
    val iconSize: IconTokens,
    val iconColor: ColorTokens?,
    val horizontalAlignment: Alignment.Horizontal,
) {
    GENERIC_MESSAGE(CollectionCardColor.SURFACE, IconTokens.MEDIUM, null, Alignment.Start),
    IN_CHAT_MESSAGE(CollectionCardColor.SURFACE, IconTokens.SMALL, null, Alignment.Start),
    SYSTEM_MESSAGE(CollectionCardColor.SECONDARY_CONTAINER, IconTokens.MEDIUM, ColorTokens.EMPHASIS, Alignment.CenterHorizontally);

    /** The user's own messages are highlighted; the others' are filled (a system message outlined). */
    fun cardVariant(isOutgoing: Boolean): CollectionCardVariant = when {
        isOutgoing -> CollectionCardVariant.HIGHLIGHTED
        this == SYSTEM_MESSAGE -> CollectionCardVariant.OUTLINED
        else -> CollectionCardVariant.FILLED
    }

    fun horizontalArrangement(): Arrangement.Horizontal =
        if (this == SYSTEM_MESSAGE) Arrangement.Center else Arrangement.Start

    companion object {
        fun from(messageType: MessageType): CompactTripItem = when (messageType) {
            MessageType.GENERIC -> GENERIC_MESSAGE
            MessageType.IN_CHAT -> IN_CHAT_MESSAGE
            MessageType.SYSTEM -> SYSTEM_MESSAGE
        }
    }
}
