/*
 * Holds the header of a clickstream event. Gson writes each field under its @SerializedName key,
 * and the defaults describe a strikethrough-price selection interaction.
 */
package app.clickstream4

import com.google.gson.annotations.SerializedName

data class EventHeader(
    @SerializedName("event_type") private val eventType: String = "Interaction",
    @SerializedName("event_category") private var eventCategory: String? = null,
    @SerializedName("event_name") private val eventName: String = "strikethrough_price.selected",
    @SerializedName("event_version") private val eventVersion: String = "1.0.0",
    @SerializedName("tenant") private val tenant: String = "EGClickstream",
) {
    companion object {}

    override fun toString(): String {
        // Prints under the label Event, not the class name; eventCategory is the only field that
        // can print as null.
        return "Event(eventType=$eventType, eventCategory=$eventCategory, eventName=$eventName, eventVersion=$eventVersion, tenant=$tenant)"
    }
}
