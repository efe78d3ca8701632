/*
 * Holds an event's type, name and version, which Gson writes under snake_case keys; the defaults
 * describe a closed-form interaction.
 */
package analytics.events2

import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("event_type") private val eventType: String = "Interaction",
    @SerializedName("event_name") private val eventName: String = "form.closed",
    @SerializedName("event_version") private val eventVersion: String = "1.9.0"
) {
    companion object
}
