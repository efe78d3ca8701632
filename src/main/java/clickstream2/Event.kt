/*
 * Holds the fixed header of a clickstream event, serialized by Gson; every field has a default, so
 * Event() yields the swapped-location selection event.
 */
package clickstream2

import com.google.gson.annotations.SerializedName

/**
 * Data that goes into the clickstream event.
 */
data class Event(
	@SerializedName("event_type")
	private val eventType: String = "Interaction",
	@SerializedName("event_name")
	private val eventName: String = "search_location_swapped.selected",
	@SerializedName("event_version")
	private val eventVersion: String = "1.0.2",
	@SerializedName("tenant")
	private val tenant: String = "EGClickstream",
) {
	companion object
}
