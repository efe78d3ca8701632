package app.content

/**
 * What the checkout's product summary is asked for: the checkout session whose booked products it
 * sums up.
 */
data class ProductSummaryInput(
    val sessionId: String,
)
