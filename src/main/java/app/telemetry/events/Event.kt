package app.telemetry.events

import com.google.gson.annotations.SerializedName

/**
 * Header of a telemetry event, serialized by Gson under snake_case keys. Its defaults describe a
 * typeahead-focused interaction, so the category is the only field without a default.
 */
data class Event(
    @SerializedName("event_type")
    val eventType: String = "Interaction",
    @SerializedName("event_category")
    var eventCategory: String? = null,
    @SerializedName("event_name")
    val eventName: String = "typeahead.focused",
    @SerializedName("event_version")
    val eventVersion: String = "4.16.0",
    @SerializedName("tenant")
    val tenant: String = ""
) {
    companion object
}
