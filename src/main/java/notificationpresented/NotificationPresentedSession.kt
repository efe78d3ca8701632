package notificationpresented

import com.google.gson.annotations.SerializedName

/**
 * The checkout session of the notification.presented event.
 */
data class NotificationPresentedSession(
    @SerializedName("checkout_session_id")
    val checkoutSessionId: String,
)
