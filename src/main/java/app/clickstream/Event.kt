package app.clickstream

import com.google.gson.annotations.SerializedName

/**
 * Data class holding the type, name, version and tenant of a clickstream event
 */
data class Event (
    @SerializedName("event_type")
    private val eventType: String = "Impression",
    @SerializedName("event_name")
    private val eventName: String = "form.presented",
    @SerializedName("event_version")
    private val eventVersion: String = "4.0.0",
    @SerializedName("tenant")
    private val tenant: String = "EGClickstream"
) {
    /**
     * Empty companion lets extension functions be declared on Event.Companion, so they can be
     * called as Event.something().
     */
    internal companion object
}
