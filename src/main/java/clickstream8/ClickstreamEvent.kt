/*
 * Clickstream event payload serialized by Gson, with each field mapped to a snake_case JSON key.
 * The defaults describe an impression of the itinerary notes module, and Gson omits the nullable
 * fields by default unless they are set.
 */
package clickstream8

import com.google.gson.annotations.SerializedName

data class ClickstreamEvent(
    @SerializedName("event_type")
    private val eventType: String = "Impression",

    @SerializedName("event_category")
    private var eventCategory: String? = null,

    @SerializedName("event_name")
    private val eventName: String = "itinerary_notes_module.presented",

    @SerializedName("event_version")
    private val eventVersion: String = "1.0.0",

    @SerializedName("action_location")
    private var actionLocation: String? = null,

    @SerializedName("action_reason")
    private var actionReason: String? = null,

    @SerializedName("event_producer")
    private var eventProducer: String? = null,

    @SerializedName("tenant")
    private val tenant: String = "EGClickstream",
) {

    /**
     * Prints the class as Event rather than under the data-class name, listing every field
     * including the private ones.
     */
    override fun toString(): String {
        return "Event(eventType=$eventType, eventCategory=$eventCategory, eventName=$eventName, eventVersion=$eventVersion, actionLocation=$actionLocation, actionReason=$actionReason, eventProducer=$eventProducer, tenant=$tenant)"
    }

    companion object
}
