package overlayclick

import com.eg.clickstream.Event

/** A clickstream event: an overlay's click, sent from [experience]. */
data class Click(val experience: Experience, val event: ClickModel) : Event
