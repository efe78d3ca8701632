/*
 * Holds the type, name, version and tenant of a clickstream event, each serialized under a
 * snake_case key and given a default value.
 */
package loyalty.clickstream

import serialization.SerializedName

data class Event(
    @SerializedName("event_type")
    val eventType: String = "Impression",
    @SerializedName("event_name")
    val eventName: String = "loyalty_how_rewards_work.presented",
    @SerializedName("event_version")
    val eventVersion: String = "1.0.2",
    @SerializedName("tenant")
    val tenant: String = "EGClickstream"
) {
    companion object
}
