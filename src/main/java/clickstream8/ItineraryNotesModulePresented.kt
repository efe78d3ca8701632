/*
 * Wraps a ClickstreamEvent under the JSON key event so it can be passed wherever the schema's
 * Event type is expected.
 */
package clickstream8

import com.eg.clickstream.schema_v5.Event

import com.google.gson.annotations.SerializedName

data class ItineraryNotesModulePresented(
    @SerializedName("event")
    private var event: ClickstreamEvent,
) : Event {
    override fun toString(): String {
        return "ItineraryNotesModulePresented(event=$event)"
    }

    companion object
}
