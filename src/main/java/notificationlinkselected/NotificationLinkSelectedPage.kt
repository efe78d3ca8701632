package notificationlinkselected

import com.google.gson.annotations.SerializedName

/**
 * The page of the notification_link.selected event: its namespace, name and flow.
 */
data class NotificationLinkSelectedPage(
    @SerializedName("namespace")
    val namespace: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("page_flow")
    val pageFlow: String,
)
