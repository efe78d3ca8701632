package clickstream3

import com.google.gson.annotations.SerializedName

/**
 * One entry of an event's error list; every field is optional.
 */
data class ErrorItem(
    @SerializedName("error_name") var errorName: String? = null,
    @SerializedName("error_type") var errorType: String? = null,
    @SerializedName("error_description") var errorDescription: String? = null,
    @SerializedName("error_code") var errorCode: String? = null
)
