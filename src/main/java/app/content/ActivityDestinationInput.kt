package app.content

import com.apollographql.apollo3.api.Optional

/**
 * An activities destination as an operation's input: its id, coordinates, labels, format and the
 * text the traveller typed or picked. Each field is sent only when present.
 */
data class ActivityDestinationInput(
    val coordinates: Optional<String?> = Optional.Absent,
    val destinationId: Optional<String?> = Optional.Absent,
    val format: Optional<String?> = Optional.Absent,
    val labels: Optional<List<String>?> = Optional.Absent,
    val text: Optional<String?> = Optional.Absent,
)
