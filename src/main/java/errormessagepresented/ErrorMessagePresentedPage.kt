package errormessagepresented

import com.google.gson.annotations.SerializedName

/**
 * The page of the error_message.presented event: its namespace, name and flow.
 */
data class ErrorMessagePresentedPage(
    @SerializedName("namespace")
    val namespace: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("page_flow")
    val pageFlow: String,
)
