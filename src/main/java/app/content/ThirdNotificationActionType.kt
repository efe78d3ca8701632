package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The third member type of the GraphQL union NotificationAction.
 */
class ThirdNotificationActionType {
    companion object {
        private val type: ObjectType = ObjectType.Builder("ThirdNotificationActionType").build()

        fun getThirdNotificationActionType(): ObjectType = type
    }
}
