/*
 * Holds one error entry whose four optional strings Gson writes under snake_case keys named by
 * SerializedName.
 */
package clickstream5

import com.google.gson.annotations.SerializedName

data class ErrorListItem(
    @SerializedName("error_name") var errorName: String? = null,
    @SerializedName("error_type") var errorType: String? = null,
    @SerializedName("error_description") var errorDescription: String? = null,
    @SerializedName("error_code") var errorCode: String? = null
) {
    companion object
}
