package clickstream3

import com.google.gson.annotations.SerializedName

/**
 * The event part of a map product card selection: an interaction named after the event class
 * (map_product_card.selected). Type, name, version and tenant are fixed; the category, action
 * location and reason may be set.
 */
data class ClickEvent(
    @SerializedName("event_type") val eventType: String = "Interaction",
    @SerializedName("event_category") var eventCategory: String? = null,
    @SerializedName("event_name") val eventName: String = "map_product_card.selected",
    @SerializedName("event_version") val eventVersion: String = "1.0.0",
    @SerializedName("action_location") var actionLocation: String? = null,
    @SerializedName("action_reason") var actionReason: String? = null,
    @SerializedName("event_producer") var eventProducer: String? = null,
    @SerializedName("tenant") val tenant: String = "EGClickstream"
)
