package errormessagepresented

import com.google.gson.annotations.SerializedName

/**
 * The checkout session of the error_message.presented event.
 */
data class ErrorMessagePresentedSession(
    @SerializedName("checkout_session_id")
    val checkoutSessionId: String,
)
