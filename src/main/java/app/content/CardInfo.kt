package app.content

import com.apollographql.apollo3.api.Optional

/** The GraphQL input CardInfo: whether Google Pay verified the account and authenticated the cardholder. */
data class CardInfo(
    val accountVerified: Optional<Boolean> = Optional.Absent,
    val cardHolderAuthenticated: Optional<Boolean> = Optional.Absent,
)
