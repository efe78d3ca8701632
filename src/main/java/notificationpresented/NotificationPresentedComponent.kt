package notificationpresented

import com.google.gson.annotations.SerializedName

/**
 * The message component of the notification.presented event.
 */
data class NotificationPresentedComponent(
    @SerializedName("component_text")
    val componentText: NotificationPresentedElementText,
)
