package errormessagelinkselected

import com.google.gson.annotations.SerializedName

/**
 * The page of the error_message_link.selected event: its namespace, name and flow.
 */
data class ErrorMessageLinkSelectedPage(
    @SerializedName("namespace")
    val namespace: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("page_flow")
    val pageFlow: String,
)
