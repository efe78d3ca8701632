package app.content

import com.apollographql.apollo3.api.Optional

/** The GraphQL input BillingDetails: the billing address, e-mail and name of a payment. */
data class BillingDetails(
    val address1: Optional<String?> = Optional.Absent,
    val address2: Optional<String?> = Optional.Absent,
    val administrativeArea: Optional<String?> = Optional.Absent,
    val locality: Optional<String?> = Optional.Absent,
    val email: Optional<String?> = Optional.Absent,
    val firstName: Optional<String?> = Optional.Absent,
    val lastName: Optional<String?> = Optional.Absent,
    val countryCode: Optional<String?> = Optional.Absent,
    val postalCode: Optional<String?> = Optional.Absent,
)
