package app.content

/** A calendar date as the GraphQL API takes it: day of month, month (1-12) and year. */
data class DateInput(
    val day: Int,
    val month: Int,
    val year: Int,
)
