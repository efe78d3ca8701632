/*
 * Holds the event header of a clickstream payload. Gson writes each property under its snake_case
 * key, and every property defaults to a fixed string, so the no-argument constructor yields a
 * complete header.
 */
package app.clickstream3

import com.google.gson.annotations.SerializedName

data class ClickstreamEvent(
    @SerializedName("event_type")
    val eventType: String = "Impression",
    @SerializedName("event_name")
    val eventName: String = "reviews.viewed",
    @SerializedName("event_version")
    val eventVersion: String = "2.8.0",
    @SerializedName("tenant")
    val tenant: String = "EGClickstream",
) {
    // Reports the schema's type name instead of the class name.
    override fun toString(): String =
        "Event(eventType=$eventType, eventName=$eventName, eventVersion=$eventVersion, tenant=$tenant)"

    companion object
}
