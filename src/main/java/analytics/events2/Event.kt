package analytics.events2

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default, so Event() describes a form.closed Interaction at version 1.9.0.
 */
data class Event(
    @c_2("event_type") private val eventType: String = "Interaction",
    @c_2("event_name") private val eventName: String = "form.closed",
    @c_2("event_version") private val eventVersion: String = "1.9.0"
) {
    companion object
}
