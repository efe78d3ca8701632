package successclickstream

import com.google.gson.annotations.SerializedName

/**
 * The event's category, name, type and version, as the server's analytics gave them.
 */
data class SuccessClickstreamPageInfo(
    @SerializedName("event_category")
    val event_category: String?,
    @SerializedName("event_name")
    val event_name: String,
    @SerializedName("event_type")
    val type: String,
    @SerializedName("event_version")
    val version: String,
)
