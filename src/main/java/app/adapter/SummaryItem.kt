package app.adapter

import com.apollographql.apollo3.api.Optional

/**
 * The GraphQL input of one line of a price summary: its label, its amount (the second label) and,
 * for a timed line, its hours, minutes and seconds.
 */
data class SummaryItem(
    val primaryLabel: Optional<String?> = Optional.Absent,
    val secondaryLabel: String?,
    val hourMinuteSeconds: Optional<String?> = Optional.Absent,
)
