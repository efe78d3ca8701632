package wallet

/** A saved payment instrument (a card) with its billing address, when it has one. */
data class PaymentInstrument(
    val address: Address?,
) {
    /** The billing address; [code] is its address code (country or region code). */
    data class Address(
        val code: String?,
    )
}
