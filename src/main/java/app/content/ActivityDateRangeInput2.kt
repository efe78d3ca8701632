package app.content

/**
 * The first and last day of an activities search.
 */
data class ActivityDateRangeInput2(
    val endDate: DateInput,
    val startDate: DateInput,
)
