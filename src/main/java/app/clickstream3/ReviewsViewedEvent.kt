/*
 * Joins an event header and a page context into one payload that implements the schema's Event
 * interface, serialized under the keys event and experience. Callers get a Builder from create,
 * may reassign its public fields, then call build.
 */
package app.clickstream3

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic

data class ReviewsViewedEvent(
    @SerializedName("event")
    private var event: ClickstreamEvent,
    @SerializedName("experience")
    private var experience: ExperienceData

) : Event {
    class Builder (@JvmField var event: ClickstreamEvent,
                   @JvmField var experience: ExperienceData
    ) {
        /**
         * Reads the builder's current fields, so any reassignment made after create shows up in
         * the built event.
         */
        fun build(): ReviewsViewedEvent {
            return ReviewsViewedEvent(event, experience)
        }
    }

    // Reports the schema's type name instead of the class name.
    override fun toString(): String = "ReviewsViewed(event=$event, experience=$experience)"

    companion object {
        @JvmStatic
        fun create(event: ClickstreamEvent, experience: ExperienceData): Builder {
            return Builder(event, experience)
        }
    }
}
