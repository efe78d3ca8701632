package app.content

/**
 * A range of calendar dates as the GraphQL API takes it: its last day ([end]) first, then its first
 * day ([start]), the order in which callers that pass them by position give them.
 */
data class DateRangeInput(
    val end: DateInput,
    val start: DateInput,
)
