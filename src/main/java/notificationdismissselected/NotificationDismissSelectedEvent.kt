package notificationdismissselected

import com.google.gson.annotations.SerializedName

/**
 * The notification_dismiss.selected clickstream event of a checkout message: where it happened,
 * the page, the message's text.
 */
data class NotificationDismissSelectedEvent(
    @SerializedName("action")
    val action: NotificationDismissSelectedAction,
    @SerializedName("page")
    val page: NotificationDismissSelectedPage,
    @SerializedName("component_detail")
    val componentDetail: NotificationDismissSelectedComponent,
) : com.eg.clickstream.schema_v5.Event
