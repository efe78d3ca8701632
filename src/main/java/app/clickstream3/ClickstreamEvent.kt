package app.clickstream3

import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults describe a reviews viewed impression, so a call with no arguments yields that event's
 * identifiers.
 */
data class ClickstreamEvent(
    @c_2("event_type")
    val eventType: String = "Impression",
    @c_2("event_name")
    val eventName: String = "reviews.viewed",
    @c_2("event_version")
    val eventVersion: String = "2.8.0",
    @c_2("tenant")
    val tenant: String = "EGClickstream",
) {
    // Reports the schema's type name instead of the class name.
    override fun toString(): String =
        "Event(eventType=$eventType, eventName=$eventName, eventVersion=$eventVersion, tenant=$tenant)"

    companion object
}
