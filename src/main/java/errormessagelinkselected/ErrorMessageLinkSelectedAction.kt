package errormessagelinkselected

import com.google.gson.annotations.SerializedName

/**
 * Where on the page the error_message_link.selected event happened.
 */
data class ErrorMessageLinkSelectedAction(
    @SerializedName("action_location")
    val actionLocation: String,
)
