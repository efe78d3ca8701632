package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The fifth member type of the GraphQL union NotificationAction.
 */
class FifthNotificationActionType {
    companion object {
        private val type: ObjectType = ObjectType.Builder("FifthNotificationActionType").build()

        fun getFifthNotificationActionType(): ObjectType = type
    }
}
