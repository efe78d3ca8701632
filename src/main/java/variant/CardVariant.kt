package variant

/**
 * How a credit card offer in checkout reads: a standard offer, or one that tells what this booking
 * would earn with the card, which changes with the price and so is fetched again when it does.
 */
enum class CardVariant(val refreshOnPriceChange: Boolean) {
    STANDARD(false),
    BOOKING_REWARD(true),
}
