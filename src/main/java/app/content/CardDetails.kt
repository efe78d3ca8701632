package app.content

import com.apollographql.apollo3.api.Optional

/** The GraphQL input CardDetails: what Google Pay tells of the card paid with. */
data class CardDetails(val googlePay: Optional<CardInfo> = Optional.Absent)
