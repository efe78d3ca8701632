/*
 * Holds the metadata block of an event, which Gson serializes under snake_case keys, with defaults
 * naming the affiliates coupon-code close interaction at version 1.0.0 for the EGClickstream
 * tenant.
 */
package clickstream4

import com.google.gson.annotations.SerializedName

data class EventPayload(
    @SerializedName("event_type") private val eventType: String = "Interaction",
    @SerializedName("event_name") private val eventName: String = "affiliates_coupon_code_close.selected",
    @SerializedName("event_version") private val eventVersion: String = "1.0.0",
    @SerializedName("tenant") private val tenant: String = "EGClickstream"
) {

    override fun toString() =
        "Event(eventType=$eventType, eventName=$eventName, eventVersion=$eventVersion, tenant=$tenant)"

    class Builder {
        /**
         * These fields repeat the constructor defaults and have no setters, so build() yields the
         * same values as EventPayload() with no arguments.
         */
        private var eventType: String = "Interaction"
        private var eventName: String = "affiliates_coupon_code_close.selected"
        private var eventVersion: String = "1.0.0"
        private var tenant: String = "EGClickstream"

        fun build(): EventPayload {
            return EventPayload(eventType, eventName, eventVersion, tenant)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }

    }

    /**
     * Returns the name of this event.
     */
    fun getEventName(): String {
        // Gives read access to eventName, since the property itself is private.
        return eventName
    }

}
