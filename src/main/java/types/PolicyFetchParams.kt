package types

import com.apollographql.apollo3.api.Optional

/**
 * What the rules and restrictions of a booking are asked for: the checkout session, which the
 * legal disclaimer gives under the name [secondaryTitle] (absent when it has none).
 */
data class PolicyFetchParams(val secondaryTitle: Optional<String>)
