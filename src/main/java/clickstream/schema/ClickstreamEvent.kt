package clickstream.schema

import com.google.gson.annotations.SerializedName

/**
 * The event block of the Save-Your-Way "how it works" events: the session it happened in.
 */
data class ClickstreamEvent(
    @SerializedName("session_id")
    val sessionId: String? = null,
) {
    companion object
}
