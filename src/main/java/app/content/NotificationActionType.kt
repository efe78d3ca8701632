package app.content

import pc.a1_2

class NotificationActionType {
    companion object {
        /**
         * Built once, when the companion is first accessed, from the name and six member types.
         * The members are fetched through their getters in this order.
         */
        private val notificationActionType: a1_2 =
            a1_2(
                "NotificationAction",
                FirstNotificationActionType.getFirstNotificationActionType(),
                SecondNotificationActionType.getSecondNotificationActionType(),
                ThirdNotificationActionType.getThirdNotificationActionType(),
                FourthNotificationActionType.getFourthNotificationActionType(),
                FifthNotificationActionType.getFifthNotificationActionType(),
                SixthNotificationActionType.getSixthNotificationActionType()
            )

        fun getNotificationActionType(): a1_2 = notificationActionType
    }
}
