package notificationlinkselected

import com.google.gson.annotations.SerializedName

/**
 * The notification_link.selected clickstream event of a checkout message: where it happened, the
 * page, the message's text and the checkout session.
 */
data class NotificationLinkSelectedEvent(
    @SerializedName("action")
    val action: NotificationLinkSelectedAction,
    @SerializedName("page")
    val page: NotificationLinkSelectedPage,
    @SerializedName("component_detail")
    val componentDetail: NotificationLinkSelectedComponent,
    @SerializedName("session")
    val session: NotificationLinkSelectedSession,
) : com.eg.clickstream.schema_v5.Event
