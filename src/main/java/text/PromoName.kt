package text

/** A promotional message as the payment section shows it (the provider's HTML). */
data class PromoName(val value: String)
