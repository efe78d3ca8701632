package app.content

import com.apollographql.apollo3.api.Optional

/**
 * The GraphQL input PersonalizedContext: the use case a personalized module list is asked for,
 * with the analytics label of the page that shows it when there is one.
 */
data class PersonalizedContext(
    val useCaseId: String,
    val analyticsLabel: Optional<String?> = Optional.Absent,
)
