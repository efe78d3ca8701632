package errormessagelinkselected

import com.google.gson.annotations.SerializedName

/**
 * One error of the error_message_link.selected event: its flow name, code and description.
 */
data class ErrorLinkItem(
    @SerializedName("flow_name")
    val flowName: String,
    @SerializedName("error_code")
    val errorCode: String?,
    @SerializedName("error_description")
    val errorDescription: String?,
)
