package notificationpresented

import com.google.gson.annotations.SerializedName

/**
 * The page of the notification.presented event: its namespace, name and flow.
 */
data class NotificationPresentedPage(
    @SerializedName("namespace")
    val namespace: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("page_flow")
    val pageFlow: String,
)
