package errormessagelinkselected

import com.google.gson.annotations.SerializedName

/**
 * The checkout session of the error_message_link.selected event.
 */
data class ErrorMessageLinkSelectedSession(
    @SerializedName("checkout_session_id")
    val checkoutSessionId: String,
)
