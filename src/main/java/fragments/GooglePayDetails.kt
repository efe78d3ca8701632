package fragments

/**
 * The Google Pay configuration that a checkout's payment module gives: the payment data request
 * (the price, currency, merchant and the tokenization with its encryption key). Each part is read
 * through its accessor, as the module's fragments are.
 */
data class GooglePayDetails(private val configuration: Configuration?) {
    fun configuration(): Configuration? = configuration

    data class Configuration(private val googlePay: GooglePay?) {
        fun googlePay(): GooglePay? = googlePay
    }

    data class GooglePay(private val request: Request?) {
        fun request(): Request? = request
    }

    data class Request(private val paymentDataRequest: PaymentDataRequest?) {
        fun paymentDataRequest(): PaymentDataRequest? = paymentDataRequest
    }

    /** What Google Pay is asked for: the total, its currency, the merchant and the tokenization. */
    data class PaymentDataRequest(
        private val totalPrice: String,
        private val currencyCode: String,
        private val merchantName: String,
        private val tokenization: Tokenization?,
    ) {
        fun totalPrice(): String = totalPrice
        fun currencyCode(): String = currencyCode
        fun merchantName(): String = merchantName
        fun tokenization(): Tokenization? = tokenization
    }

    data class Tokenization(private val tokenizationSpecification: TokenizationSpecification?) {
        fun tokenizationSpecification(): TokenizationSpecification? = tokenizationSpecification
    }

    /** How the payment is tokenized (DIRECT, PAYMENT_GATEWAY) and its parameters. */
    data class TokenizationSpecification(private val type: String, private val parameters: Parameters?) {
        fun type(): String = type
        fun parameters(): Parameters? = parameters
    }

    data class Parameters(private val encryption: Encryption?) {
        fun encryption(): Encryption? = encryption
    }

    /** The key the payment is encrypted with, and the protocol. */
    data class Encryption(private val publicKey: String?, private val protocolVersion: String?) {
        fun publicKey(): String? = publicKey
        fun protocolVersion(): String? = protocolVersion
    }
}
