package notificationpresented

import com.google.gson.annotations.SerializedName

/**
 * The notification.presented clickstream event of a checkout message: where it happened, the page,
 * the message's text and the checkout session.
 */
data class NotificationPresentedEvent(
    @SerializedName("action")
    val action: NotificationPresentedAction,
    @SerializedName("page")
    val page: NotificationPresentedPage,
    @SerializedName("session")
    val session: NotificationPresentedSession,
    @SerializedName("component_detail")
    val componentDetail: NotificationPresentedComponent,
) : com.eg.clickstream.schema_v5.Event
