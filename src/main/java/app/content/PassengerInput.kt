package app.content

import com.apollographql.apollo3.api.Optional

/** One traveller of a flight search: the kind of passenger and, for a child or infant, the age. */
data class PassengerInput(
    val age: Optional<Int?> = Optional.Absent,
    val type: PassengerType,
)
