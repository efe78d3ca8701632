package notificationpresented

import com.google.gson.annotations.SerializedName

/**
 * Where on the page the notification.presented event happened.
 */
data class NotificationPresentedAction(
    @SerializedName("action_location")
    val actionLocation: String,
)
