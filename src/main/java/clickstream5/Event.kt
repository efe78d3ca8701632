/*
 * Describes the event header of the payload, with each property serialized by Gson under its
 * snake_case key.
 */
package clickstream5

import com.google.gson.annotations.SerializedName

/**
 * The type, name, version and tenant defaults are vals, so they can only change through copy(),
 * while the other four stay null until set.
 */
data class Event(
    @SerializedName("event_type") val eventType: String = "Interaction",
    @SerializedName("event_category") var eventCategory: String? = null,
    @SerializedName("event_name") val eventName: String = "map_zoom_out.applied",
    @SerializedName("event_version") val eventVersion: String = "1.0.0",
    @SerializedName("action_location") var actionLocation: String? = null,
    @SerializedName("action_reason") var actionReason: String? = null,
    @SerializedName("event_producer") var eventProducer: String? = null,
    @SerializedName("tenant") val tenant: String = "EGClickstream"
) {
    companion object
}
