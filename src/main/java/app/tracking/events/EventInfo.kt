/*
 * Holds the header fields of the affiliate video upload close event, serialised by Gson under
 * snake_case keys. The constructor defaults and the Builder defaults are identical, so EventInfo()
 * and builder().build() give equal instances. A change to one set must be mirrored in the other.
 */
package app.tracking.events

import com.google.gson.annotations.SerializedName

/**
 * Information about the event.
 */
data class EventInfo(
        @SerializedName("event_type")
        private val eventType: String = "Interaction",
        @SerializedName("event_name")
        private val eventName: String = "affiliate_video_upload_close.selected",
        @SerializedName("event_version")
        private val eventVersion: String = "1.0.0",
        @SerializedName("tenant")
        private val tenant: String = "EGClickstream") {

    override fun toString() =
            "Event(eventType=$eventType, eventName=$eventName, eventVersion=$eventVersion, tenant=$tenant)"

    companion object {

        /**
         * Create builder.
         */
        @JvmStatic
        fun builder() = Builder()
    }

    /**
     * Each var may be reassigned before build(); unset ones keep the defaults above.
     */
    class Builder {
        var eventType = "Interaction"
        var eventName = "affiliate_video_upload_close.selected"
        var eventVersion = "1.0.0"
        var tenant = "EGClickstream"

        /**
         * Build an instance.
         */
        fun build() = EventInfo(
                eventType = eventType,
                eventName = eventName,
                eventVersion = eventVersion,
                tenant = tenant)
    }
}
