package clickstream.events2

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default, so Event() describes a form field inputted interaction.
 */
public data class Event(
    @c_2("event_type")
    private val eventType: String = "Interaction",
    @c_2("event_name")
    private val eventName: String = "form_field.inputted",
    @c_2("event_version")
    private val eventVersion: String = "3.0.0",
    @c_2("tenant")
    private val tenant: String = "EGClickstream",
) {
    public companion object
}
