package app.content

import com.apollographql.apollo3.api.ObjectType

/**
 * The fourth member type of the GraphQL union NotificationAction.
 */
class FourthNotificationActionType {
    companion object {
        private val type: ObjectType = ObjectType.Builder("FourthNotificationActionType").build()

        fun getFourthNotificationActionType(): ObjectType = type
    }
}
