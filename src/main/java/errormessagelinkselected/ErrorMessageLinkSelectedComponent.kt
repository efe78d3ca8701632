package errormessagelinkselected

import com.google.gson.annotations.SerializedName

/**
 * The link component of the error_message_link.selected event.
 */
data class ErrorMessageLinkSelectedComponent(
    @SerializedName("component_text")
    val componentText: ErrorMessageLinkSelectedElementText,
)
