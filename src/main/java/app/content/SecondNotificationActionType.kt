package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The second member type of the GraphQL union NotificationAction.
 */
class SecondNotificationActionType {
    companion object {
        private val type: ObjectType = ObjectType.Builder("SecondNotificationActionType").build()

        fun getSecondNotificationActionType(): ObjectType = type
    }
}
