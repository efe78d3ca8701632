package paymentdata

/** The billing address that Google Pay gives with a payment (each part none when not given). */
data class AncillaryRequest(
    val name: String?,
    val countryCode: String?,
    val postalCode: String?,
    val locality: String?,
    val administrativeArea: String?,
    val address1: String?,
    val address2: String?,
)
