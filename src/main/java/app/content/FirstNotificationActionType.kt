package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The first member type of the GraphQL union NotificationAction.
 */
class FirstNotificationActionType {
    companion object {
        private val type: ObjectType = ObjectType.Builder("FirstNotificationActionType").build()

        fun getFirstNotificationActionType(): ObjectType = type
    }
}
