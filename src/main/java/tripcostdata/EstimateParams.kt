package tripcostdata

/** What an estimate is asked for: the source place, the dates, the days, travelers and rooms. */
data class EstimateParams(
    val sourceId: String? = null,
    val dateRange: DateRange? = null,
    val days: Int = 1,
    val travelers: Int = 1,
    val rooms: Int = 1,
)
