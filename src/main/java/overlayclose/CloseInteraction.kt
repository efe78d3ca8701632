package overlayclose

import com.eg.clickstream.Event

/** A clickstream event: an overlay's close, sent from [experience]. */
data class CloseInteraction(val experience: Experience, val event: CloseInteractionModel) : Event
