package notificationlinkselected

import com.google.gson.annotations.SerializedName

/**
 * The text of the message component (none when the message has none).
 */
data class NotificationLinkSelectedElementText(
    @SerializedName("name")
    val name: String?,
)
