package overlaydismiss

import com.eg.clickstream.Event

/** A clickstream event: an overlay's dismissal, sent from [experience]. */
data class Dismiss(val experience: Experience, val event: DismissModel) : Event
