package alerts

/** The price alert state of one property: whether the traveller is subscribed to its alerts. */
data class LoadSource(
    val isSubscribed: Boolean,
)
