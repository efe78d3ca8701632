package app.content

import com.apollographql.apollo3.api.Optional

/**
 * An activities search as an operation's input: its [primary] criteria and the optional secondary
 * ones, which no caller fills.
 */
data class ActivitySearchCriteriaInput(
    val primary: ActivitySearchCriteria,
    val secondary: Optional<ActivitySearchCriteria?> = Optional.Absent,
)
