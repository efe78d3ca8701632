package notificationdismissselected

import com.google.gson.annotations.SerializedName

/**
 * The page of the notification_dismiss.selected event: its namespace, name and flow.
 */
data class NotificationDismissSelectedPage(
    @SerializedName("namespace")
    val namespace: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("page_flow")
    val pageFlow: String,
)
