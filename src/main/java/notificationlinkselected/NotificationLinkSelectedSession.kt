package notificationlinkselected

import com.google.gson.annotations.SerializedName

/**
 * The checkout session of the notification_link.selected event.
 */
data class NotificationLinkSelectedSession(
    @SerializedName("checkout_session_id")
    val checkoutSessionId: String,
)
