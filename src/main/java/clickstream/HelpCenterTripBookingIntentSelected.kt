/*
 * Top-level payload that joins event, experience and an optional workflow list, and implements the
 * schema_v5 Event interface.
 */
package clickstream

import com.google.gson.annotations.SerializedName

data class HelpCenterTripBookingIntentSelected(
    @SerializedName("event")
    var event: Event,

    @SerializedName("experience")
    var experience: Experience,

    @SerializedName("work_flow_list")
    var workFlowList: WorkFlowList?,
) : com.eg.clickstream.schema_v5.Event {
    companion object
}
