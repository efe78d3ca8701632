/*
 * Holds the serialized clickstream metadata fields, each with a fixed default, so a no-argument
 * instance fully describes this interaction event.
 */
package mobilenumber.events

import serialization.SerializedName

data class EventMetadata(
  @SerializedName("event_type") private val eventType: String = "Interaction",
  @SerializedName("event_name") private val eventName: String = "delete_mobile_number.closed",
  @SerializedName("event_version") private val eventVersion: String = "1.0.0",
  @SerializedName("tenant") private val tenant: String = "EGClickstream"
) {
  companion object
}
