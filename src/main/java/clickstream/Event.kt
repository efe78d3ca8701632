/*
 * Holds the event block of a clickstream payload. Each @SerializedName key gives the snake_case
 * JSON name Gson uses, and defaults fix the type, name, version and tenant.
 */
package clickstream

import com.google.gson.annotations.SerializedName

/**
 * Only the nullable fields are var, so callers can fill them in after construction.
 */
data class Event(
    @SerializedName("event_type")
    val eventType: String = "Interaction",

    @SerializedName("event_category")
    var eventCategory: String? = null,

    @SerializedName("event_name")
    val eventName: String = "help_center_trip_booking_intent.selected",

    @SerializedName("event_version")
    val eventVersion: String = "2.2.0",

    @SerializedName("action_location")
    var actionLocation: String? = null,

    @SerializedName("action_reason")
    var actionReason: String? = null,

    @SerializedName("event_producer")
    var eventProducer: String? = null,

    @SerializedName("tenant")
    val tenant: String = "EGClickstream",
) {
    companion object
}
