package inputs

import com.apollographql.apollo3.api.Optional

/**
 * The GraphQL input of a trips not-authorized view: the trip view, and the invite that opened it,
 * each left out when absent.
 */
data class TripNotAuthorizedInput(
    val tripViewId: Optional<String?> = Optional.Absent,
    val inviteId: Optional<String?> = Optional.Absent,
)
