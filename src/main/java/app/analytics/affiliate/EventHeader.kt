/*
 * Holds header fields serialized as event_type, event_name, event_version and tenant, defaulting
 * to an Outcome event named for a succeeded account-link initiation at version 1.0.0. The
 * companion's create returns a mutable EventHeaderBuilder with the same defaults; callers set
 * whichever fields they need, then build copies them into an immutable header.
 */
package app.analytics.affiliate

import com.google.gson.annotations.SerializedName

data class EventHeader(
    @SerializedName("event_type") val eventType: String = "Outcome",
    @SerializedName("event_name") val eventName: String = "affiliate_initiate_account_link.succeeded",
    @SerializedName("event_version") val eventVersion: String = "1.0.0",
    @SerializedName("tenant") val tenant: String = ""
) {

    override fun toString(): String =
        "Event(eventType=$eventType, eventName=$eventName, eventVersion=$eventVersion, tenant=$tenant)"
    
    class EventHeaderBuilder {
        var eventType: String = "Outcome"
        var eventName: String = "affiliate_initiate_account_link.succeeded"
        var eventVersion: String = "1.0.0"
        var tenant: String = ""
        fun build(): EventHeader = EventHeader(eventType, eventName, eventVersion, tenant)
    }

    companion object EventHeaderFactory {@JvmStatic
        fun create(): EventHeaderBuilder = EventHeaderBuilder()}

}
