/*
 * Holds an analytics event's type, name, version and tenant, serialized by Gson under snake_case
 * keys, with form-field-input defaults.
 */
package app.analytics.events2

import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("event_type")
    val eventType: String = "Interaction",

    @SerializedName("event_name")
    val eventName: String = "form_field.inputted",

    @SerializedName("event_version")
    val eventVersion: String = "2.17.0",

    @SerializedName("tenant")
    val tenant: String = ""
) {
    companion object
}
