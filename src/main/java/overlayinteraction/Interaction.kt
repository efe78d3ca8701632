package overlayinteraction

import com.eg.clickstream.Event

/** A clickstream event: an overlay's interaction, sent from [experience]. */
data class Interaction(val experience: Experience, val event: InteractionModel) : Event
