package mergeclick

import com.google.gson.annotations.SerializedName

/**
 * The clickstream event data of a tap on the account merge button ("account_merge_button.selected").
 */
data class MergeClickEventData(
    @SerializedName("event_type") val eventType: String = "Interaction",
    @SerializedName("event_name") val eventName: String = "account_merge_button.selected",
    @SerializedName("event_version") val eventVersion: String = "1.0.0",
)
