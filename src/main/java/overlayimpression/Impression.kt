package overlayimpression

import com.eg.clickstream.Event

/** A clickstream event: an overlay's impression, sent from [experience]. */
data class Impression(val experience: Experience, val event: ImpressionModel) : Event
