package valvoro

/**
 * The checkout module that takes a payment method, by the method's type as the payment method
 * conflicts name it: PayPal's module is "PayPal"; any other type names its module as it is.
 */
object PaymentMethodModule {
    fun toModuleName(paymentMethodType: String): String = when (paymentMethodType) {
        "PAYPAL" -> "PayPal"
        else -> paymentMethodType
    }
}
