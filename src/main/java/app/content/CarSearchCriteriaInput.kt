package app.content

import com.apollographql.apollo3.api.Optional

/**
 * A car search's criteria as an operation's input: the driver criteria (such as the driver's age)
 * and the search options, each sent only when present.
 */
data class CarSearchCriteriaInput(
    val driverCriteria: Optional<List<CarDriverCriteriaInput>> = Optional.Absent,
    val searchOptions: Optional<List<SearchOption>> = Optional.Absent,
)
