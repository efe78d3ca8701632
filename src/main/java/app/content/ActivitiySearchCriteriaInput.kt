/*
 * Pairs a required primary activity criteria with an optional secondary car-search criteria.
 */
package app.content

import com.apollographql.apollo3.api.Optional

data class ActivitiySearchCriteriaInput(
    val primary: ActivitySearchCriteria,
    val secondary: Optional<CarSearchCriteriaInput>
)
