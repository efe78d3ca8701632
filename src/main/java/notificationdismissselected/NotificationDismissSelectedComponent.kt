package notificationdismissselected

import com.google.gson.annotations.SerializedName

/**
 * The message component of the notification_dismiss.selected event.
 */
data class NotificationDismissSelectedComponent(
    @SerializedName("component_text")
    val componentText: NotificationDismissSelectedElementText,
)
