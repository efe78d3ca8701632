package notificationdismissselected

import com.google.gson.annotations.SerializedName

/**
 * Where on the page the notification_dismiss.selected event happened.
 */
data class NotificationDismissSelectedAction(
    @SerializedName("action_location")
    val actionLocation: String,
)
