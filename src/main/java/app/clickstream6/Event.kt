/*
 * Describes one tracked event whose fixed fields default to a closed help-article dialog
 * interaction, serialized by Gson under snake_case keys.
 */
package app.clickstream6

import com.google.gson.annotations.SerializedName

/**
 * The val fields keep their defaults unless the constructor gets other values, and only the var
 * fields can change afterward.
 */
data class Event(
    @SerializedName("event_type")
    val eventType: String = "Interaction",

    @SerializedName("event_category")
    var eventCategory: String? = null,

    @SerializedName("event_name")
    val eventName: String = "help_article_more_dialog.closed",

    @SerializedName("event_version")
    val eventVersion: String = "2.2.0",

    @SerializedName("action_location")
    var actionLocation: String? = null,

    @SerializedName("action_reason")
    var actionReason: String? = null,

    @SerializedName("event_producer")
    var eventProducer: String? = null,

    @SerializedName("tenant")
    val tenant: String = "EGClickstream"
) {
    companion object
}
