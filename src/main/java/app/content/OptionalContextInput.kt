package app.content

import com.apollographql.apollo3.api.Optional

/**
 * The communication center's optional context that its queries are sent with: whether the user
 * opted in to push notifications, whether the app shows its dark theme, and whether the user is
 * bucketed into the inbox's messages tab (each absent when not known).
 */
data class OptionalContextInput(
    val isPushNotificationOptedIn: Optional<Boolean?> = Optional.Absent,
    val isDarkModeOn: Optional<Boolean?> = Optional.Absent,
    val isInboxMessagesBucked: Optional<Boolean?> = Optional.Absent,
)
