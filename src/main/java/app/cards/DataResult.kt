package app.cards

import fragments.MessageCtaModels.CtaItem

/**
 * A conversation message as its call-to-action buttons see it: its id, its calls to action, and
 * whether it belongs to a booking made in the app (whose payment choices the payments handler
 * draws).
 */
data class DataResult(
    val messageId: String,
    val ctas: List<CtaItem>? = null,
    val isNativeBooking: Boolean = false,
)
