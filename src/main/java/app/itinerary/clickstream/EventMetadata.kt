package app.itinerary.clickstream

import com.google.gson.annotations.SerializedName

/**
 * Metadata about the schema, such as the name and version.
 */

data class EventMetadata(

    /**
     * Type of the event payload.
     */
    @SerializedName("event_type")
    private val eventType: String = "Interaction",

    /**
     * Name of the schema.
     */
    @SerializedName("event_name")
    private val eventName: String = "curated_trip_itinerary_save.selected",

    /**
     * Version of the schema, which defines this event data.
     */
    @SerializedName("event_version")
    private val eventVersion: String = "1.0.0",

    /**
     * Tenant specific metadata
     */
    @SerializedName("tenant")
    private val tenant: String = "EGClickstream",

    ) {

    /**
     * These defaults repeat the constructor defaults; change both together, or create().build()
     * and EventMetadata() will produce different payloads.
     */
    class EventMetadataBuilder internal constructor() {

        var eventType: String = "Interaction"


        var eventName: String = "curated_trip_itinerary_save.selected"


        var eventVersion: String = "1.0.0"


        var tenant: String = "EGClickstream"

        fun build() = EventMetadata(

            eventType = this.eventType,
            eventName = this.eventName,
            eventVersion = this.eventVersion,
            tenant = this.tenant,
        )
    }
    /**
     * The builder constructor is internal, so code outside this module gets a builder only through
     * create.
     */
    companion object {
        @JvmStatic
        fun create() = EventMetadataBuilder()
    }
}
