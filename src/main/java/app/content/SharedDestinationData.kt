package app.content

import com.apollographql.apollo3.api.Optional

/**
 * The GraphQL input naming what a share points to: the trip, when it is one.
 */
data class SharedDestinationData(
    val tripId: Optional<String?> = Optional.Absent,
)
