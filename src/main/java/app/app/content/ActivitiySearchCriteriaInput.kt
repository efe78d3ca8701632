package app.content

import pc.w0_2

/**
 * Both fields must be supplied; neither has a default value here.
 */
data class ActivitiySearchCriteriaInput(
    val primary: ActivitySearchCriteria,
    val secondary: w0_2<CarSearchCriteriaInput>
)
