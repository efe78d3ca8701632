package app.content

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, so PaymentMethodConfigInput() needs no arguments at all.
 */
data class PaymentMethodConfigInput(
  val adyenConfiguration: Optional<AdyenConfiguration> = Optional.Absent,
    val kcpPaymentConfig: Optional<KCPPaymentConfigInput> = Optional.Absent,
    val paymentMethod: Optional<String> = Optional.Absent,
    val paymentSubMethod: Optional<String> = Optional.Absent,
    val paypalConfiguration: Optional<PaypalConfiguration> = Optional.Absent
)
