package errormessagepresented

import com.google.gson.annotations.SerializedName

/**
 * One error of the error_message.presented event: its flow name, description and code.
 */
data class ErrorItem(
    @SerializedName("flow_name")
    val flowName: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("code")
    val code: String?,
)
