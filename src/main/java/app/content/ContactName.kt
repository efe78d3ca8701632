package app.content

import com.apollographql.apollo3.api.Optional

/**
 * The GraphQL input of a wallet's card: its network, its description (the card's last digits) and
 * the encrypted payment bundle the wallet gave.
 */
data class ContactName(
    val cardNetwork: Optional<String> = Optional.Absent,
    val description: Optional<String> = Optional.Absent,
    val bundle: Optional<String> = Optional.Absent,
)
