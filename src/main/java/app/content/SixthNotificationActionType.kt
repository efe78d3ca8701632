package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The sixth member type of the GraphQL union NotificationAction.
 */
class SixthNotificationActionType {
    companion object {
        private val type: ObjectType = ObjectType.Builder("SixthNotificationActionType").build()

        fun getSixthNotificationActionType(): ObjectType = type
    }
}
