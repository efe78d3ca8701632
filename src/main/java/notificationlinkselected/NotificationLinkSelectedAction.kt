package notificationlinkselected

import com.google.gson.annotations.SerializedName

/**
 * Where on the page the notification_link.selected event happened.
 */
data class NotificationLinkSelectedAction(
    @SerializedName("action_location")
    val actionLocation: String,
)
