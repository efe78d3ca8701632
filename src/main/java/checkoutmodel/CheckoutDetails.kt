package checkoutmodel

/**
 * What a checkout pays for, as the payment providers are handed it: its lines (one product each),
 * the total in cents, and the merchant whose provider account takes the payment.
 */
data class CheckoutDetails(
    val lines: List<Line>,
    val totalCents: Long,
    val merchant: Merchant,
) {
    data class Line(val product: Product)

    data class Product(
        val name: String,
        val qty: Int,
        val sku: String,
        val url: String,
        val imageUrl: String,
    )

    data class Merchant(val config: Config)

    /** The merchant's account with the provider: its public API key and the name it shows. */
    data class Config(val apiKey: String, val merchantName: String)
}
