package linkselected

import com.google.gson.annotations.SerializedName

/** The header of the insurance_link.selected event: its name and schema version. */
data class EventHeader(
    @SerializedName("event_name")
    val eventName: String = "insurance_link.selected",
    @SerializedName("event_version")
    val eventVersion: String = "1.0.0",
)
