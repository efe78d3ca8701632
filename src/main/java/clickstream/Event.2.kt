package clickstream

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default, so Event() alone describes a form_link.selected interaction at
 * version 4.0.0.
 */
data class Event (
    @c_2("event_type") val eventType : String = "Interaction",
    @c_2("event_name") val eventName : String = "form_link.selected",
    @c_2("event_version") val eventVersion : String = "4.0.0",
    @c_2("tenant") val tenant : String = "EGClickstream",
) {
    companion object
}
