/*
 * Holds the four Gson-serialized header fields of a clickstream event, each with a default value.
 * The nested Builder starts from the same defaults, and build() copies its current values into a
 * new instance in constructor order. toString prints all four fields under the label Event.
 */
package app.clickstream.event

import com.google.gson.annotations.SerializedName

data class EventMetadata(
    @SerializedName("event_type")
    private val eventType: String = "Impression",

    @SerializedName("event_name")
    private val eventName: String = "affiliate_traveler_collection_keep_browsing.presented",

    @SerializedName("event_version")
    private val eventVersion: String = "1.0.0",

    @SerializedName("tenant")
    private val tenant: String = "EGClickstream"
) {
    class Builder {
        var eventType: String = "Impression"
        var eventName: String = "affiliate_traveler_collection_keep_browsing.presented"
        var eventVersion: String = "1.0.0"
        var tenant: String = "EGClickstream"
        /**
         * Properties can be reassigned any number of times before this call, and each call yields
         * a separate instance.
         */
        fun build(): EventMetadata {
            return EventMetadata(eventType, eventName, eventVersion, tenant)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }

    override fun toString(): String {
        return "Event(" +
                "eventType=$eventType, " +
                "eventName=$eventName, " +
                "eventVersion=$eventVersion, " +
                "tenant=$tenant" +
                ")"
    }
}
