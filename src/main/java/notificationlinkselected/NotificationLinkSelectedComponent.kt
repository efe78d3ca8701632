package notificationlinkselected

import com.google.gson.annotations.SerializedName

/**
 * The message component of the notification_link.selected event.
 */
data class NotificationLinkSelectedComponent(
    @SerializedName("component_text")
    val componentText: NotificationLinkSelectedElementText,
)
