package mergeconfirmed

import com.google.gson.annotations.SerializedName

/**
 * The clickstream event data of an account merge's "account_merge.confirmed" event; an answer whose analytics
 * payload holds [eventName] reports this outcome.
 */
data class MergeConfirmedEventData(
    @SerializedName("event_type") val eventType: String = "Outcome",
    @SerializedName("event_name") val eventName: String = "account_merge.confirmed",
    @SerializedName("event_version") val eventVersion: String = "1.0.0",
)
