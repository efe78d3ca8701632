package app.content

import com.apollographql.apollo3.api.Optional

/**
 * A flight's places as an operation's context input: the geo ids of its destination and origin.
 * Each field is sent only when present.
 */
data class FlightContextInput(
    val destinationGeoId: Optional<String?> = Optional.Absent,
    val originGeoId: Optional<String?> = Optional.Absent,
)
