package mergefailure

import com.google.gson.annotations.SerializedName

/**
 * The clickstream event data of an account merge's "account_merge.failed" event; an answer whose analytics
 * payload holds [eventName] reports this outcome.
 */
data class MergeFailureEventData(
    @SerializedName("event_type") val eventType: String = "Outcome",
    @SerializedName("event_name") val eventName: String = "account_merge.failed",
    @SerializedName("event_version") val eventVersion: String = "1.0.0",
)
