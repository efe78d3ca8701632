/*
 * Builds a UnionType named NotificationAction from six member types, each taken from another
 * companion's getter, and exposes that one union through a getter.
 */
package app.content

import com.apollographql.apollo3.api.UnionType

class NotificationActionType {
    companion object {
        private val notificationActionType: UnionType =
            UnionType(
                "NotificationAction",
                FirstNotificationActionType.getFirstNotificationActionType(),
                SecondNotificationActionType.getSecondNotificationActionType(),
                ThirdNotificationActionType.getThirdNotificationActionType(),
                FourthNotificationActionType.getFourthNotificationActionType(),
                FifthNotificationActionType.getFifthNotificationActionType(),
                SixthNotificationActionType.getSixthNotificationActionType()
            )

        fun getNotificationActionType(): UnionType = notificationActionType
    }
}
