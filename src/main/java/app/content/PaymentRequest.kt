package app.content

import com.apollographql.apollo3.api.Optional

/** The GraphQL input PaymentRequest: the payment a checkout submits (its details, when given). */
data class PaymentRequest(val paymentDetails: Optional<PaymentDetails> = Optional.Absent)
