package errormessagepresented

import com.google.gson.annotations.SerializedName

/**
 * Where on the page the error_message.presented event happened.
 */
data class ErrorMessagePresentedAction(
    @SerializedName("action_location")
    val actionLocation: String,
)
