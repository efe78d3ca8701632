package overlayview

import com.eg.clickstream.Event

/** A clickstream event: an overlay's view, sent from [experience]. */
data class CardView(val experience: Experience, val event: CardModel) : Event
