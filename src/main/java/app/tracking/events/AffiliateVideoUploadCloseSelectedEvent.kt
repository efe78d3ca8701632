/*
 * Defines a Gson-serialisable clickstream Event that pairs an EventInfo header with an Experience2
 * page name, created through a companion factory that returns a mutable Builder.
 */
package app.tracking.events

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

/**
 * Event to capture when the affiliate video upload close has been selected.
 */
data class AffiliateVideoUploadCloseSelectedEvent(
        @SerializedName("event")
        private var event: EventInfo,
        @SerializedName("experience")
        private var experience: Experience2) : Event {
    override fun toString() = "AffiliateVideoUploadCloseSelected(event=$event, experience=$experience)"

    companion object {
        /**
         * create returns the Builder, not the event, so callers must still call build(); the
         * fields can be changed in between.
         */
        @JvmStatic
        fun create(
                event: EventInfo,
                experience: Experience2
        ) = Builder(
                event = event,
                experience = experience
        )

    }

    class Builder(var event: EventInfo, var experience: Experience2) {
        fun build() = AffiliateVideoUploadCloseSelectedEvent(
                event = event,
                experience = experience)
    }
}
