/*
 * Builds a clickstream event from its metadata and experience parts, which Gson serializes under
 * the "event" and "experience" keys. Callers outside the module get a mutable builder from create,
 * may reassign either part, then call build to get the event.
 */
package app.itinerary.clickstream

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

data class CuratedRalviNixSaveSelected(

    /**
     * Metadata about this event.
     * e.g. name, version, etc.
     */
    @SerializedName(Companion.EVENT)
    private var event: EventMetadata,

    /**
     * Overarching experience entity.
     */
    @SerializedName(Companion.EXPERIENCE)
    private var experience: Experience
) : Event {

    companion object {

        /**
         * Shared by the annotations so each JSON key name is defined once.
         */
        private const val EVENT = "event"
        private const val EXPERIENCE = "experience"

        // region Builders
        @JvmStatic
        fun create(
            event: EventMetadata,
            experience: Experience,
        ) = CuratedRalviNixSaveSelectedBuilder(event, experience)

        // endregion
    }

    // region Builders
    class CuratedRalviNixSaveSelectedBuilder internal constructor(
        var event: EventMetadata,
        var experience: Experience,
    ) {
        fun build() = CuratedRalviNixSaveSelected(
            event = this.event,
            experience = this.experience,
        )
    }

    // endregion
}
