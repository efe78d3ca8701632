/*
 * Holds the type, name and version of one interaction event, with Gson JSON keys in snake case and
 * defaults naming a single specific event.
 */
package events

import com.google.gson.annotations.SerializedName

data class EventInfo(
    @SerializedName("event_type")
    val eventType: String = "Interaction",
    @SerializedName("event_name")
    val eventName: String = "profile_additional_travelers.added",
    @SerializedName("event_version")
    val eventVersion: String = "1.4.0"
) {
    override fun toString(): String =
        "Event(eventType=$eventType, eventName=$eventName, eventVersion=$eventVersion)"

    companion object 
}
