package app.analytics.events2

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default, so Event() alone builds a full payload.
 */
data class Event(
    @c_2("event_type")
    val eventType: String = "Interaction",

    @c_2("event_name")
    val eventName: String = "form_field.inputted",

    @c_2("event_version")
    val eventVersion: String = "2.17.0",

    @c_2("tenant")
    val tenant: String = ""
) {
    companion object
}
