package app.content

import com.apollographql.apollo3.api.Optional

/**
 * The main criteria of an activities search: the date range and the location searched.
 */
data class ActivitySearchCriteria(
    val dateRange: Optional<ActivityDateRangeInput2?> = Optional.Absent,
    val query: Optional<ActivityLocationInput?> = Optional.Absent,
)
