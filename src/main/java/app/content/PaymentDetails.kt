package app.content

import com.apollographql.apollo3.api.Optional

/** The GraphQL input PaymentDetails: the card, its billing details and the wallet's card data. */
data class PaymentDetails(
    val cardDetails: Optional<CardDetails> = Optional.Absent,
    val billingDetails: Optional<BillingDetails> = Optional.Absent,
    val contactName: Optional<ContactName> = Optional.Absent,
)
