package app.content

import com.apollographql.apollo3.api.Optional

/**
 * The location of an activities search as an operation's input, with the same fields as
 * [ActivityDestinationInput] (the deep link mapper copies one into the other).
 */
data class ActivityLocationInput(
    val coordinates: Optional<String?> = Optional.Absent,
    val destinationId: Optional<String?> = Optional.Absent,
    val format: Optional<String?> = Optional.Absent,
    val labels: Optional<List<String>?> = Optional.Absent,
    val text: Optional<String?> = Optional.Absent,
)
