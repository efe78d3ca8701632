/*
 * Holds the header of a clickstream event, which Gson serializes under snake_case keys, with every
 * field defaulting to a fixed type, name, version and tenant. Builder repeats the same defaults as
 * mutable properties, so Java callers can change only what differs before calling build(); both
 * sets of defaults must change together, since build() passes every field explicitly.
 */
package clickstream.event2

import com.google.gson.annotations.SerializedName

data class EventHeader(
    @SerializedName("event_type")
    private val eventType: String = "Interaction",
    @SerializedName("event_name")
    private val eventName: String = "affiliate_traveler_collection_keep_browsing_view_more_shops.selected",
    @SerializedName("event_version")
    private val eventVersion: String = "1.0.0",
    @SerializedName("tenant")
    private val tenant: String = "EGClickstream") {

    // Printed under the schema's type name
    override fun toString() =
        "Event(eventType=$eventType, eventName=$eventName, eventVersion=$eventVersion, tenant=$tenant)"

    companion object{
        @JvmStatic
        fun builder() = Builder()
    }

    class Builder {

        var eventType: String = "Interaction"

        var eventName: String = "affiliate_traveler_collection_keep_browsing_view_more_shops.selected"

        var eventVersion: String = "1.0.0"

        var tenant: String = "EGClickstream"

        fun build() = EventHeader(
            eventType = this.eventType,
            eventName = this.eventName,
            eventVersion = this.eventVersion,
            tenant = this.tenant
        )
    }
}
