/*
 * Wraps an EventInfo under the JSON key "event" as a clickstream Event.
 */
package events

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

data class ProfileAdditionalTravelersAddedEvent(
    @SerializedName("event")
    var event: EventInfo
) : Event {
    override fun toString(): String = "ProfileAdditionalTravelersAdded(event=$event)"

    companion object
}
