package app.content

import pc.w0_2

/**
 * Every field defaults to w0_2.a_2.b, so PaymentMethodConfigInput() needs no arguments at all.
 */
data class PaymentMethodConfigInput(
  val adyenConfiguration: w0_2<AdyenConfiguration> = w0_2.a_2.b,
    val kcpPaymentConfig: w0_2<KCPPaymentConfigInput> = w0_2.a_2.b,
    val paymentMethod: w0_2<String> = w0_2.a_2.b,
    val paymentSubMethod: w0_2<String> = w0_2.a_2.b,
    val paypalConfiguration: w0_2<PaypalConfiguration> = w0_2.a_2.b
)
