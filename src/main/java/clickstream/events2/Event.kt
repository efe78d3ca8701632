/*
 * Holds the fixed descriptor of a form-field input clickstream event; Gson writes each private
 * field under its snake_case key, and every field has a default.
 */
package clickstream.events2

import com.google.gson.annotations.SerializedName

public data class Event(
    @SerializedName("event_type")
    private val eventType: String = "Interaction",
    @SerializedName("event_name")
    private val eventName: String = "form_field.inputted",
    @SerializedName("event_version")
    private val eventVersion: String = "3.0.0",
    @SerializedName("tenant")
    private val tenant: String = "EGClickstream",
) {
    public companion object
}
