/*
 * Gson-mapped event header whose fields default to one fixed interaction event name, version and
 * tenant, so a caller usually sets only actionLocation; each SerializedName gives the snake_case
 * JSON key.
 */
package app.analytics.model

import com.google.gson.annotations.SerializedName

data class ClickstreamEvent(
    @SerializedName("event_type")
    val eventType: String = "Interaction",

    @SerializedName("event_name")
    val eventName: String = "onekey_credit_card_check_now.selected",

    @SerializedName("event_version")
    val eventVersion: String = "1.1.0",

    @SerializedName("action_location")
    var actionLocation: String? = null,

    @SerializedName("tenant")
    val tenant: String = "EGClickstream"
) {
    // Reports the schema's type name rather than the Kotlin class name
    override fun toString(): String =
        "Event(eventType=$eventType, eventName=$eventName, eventVersion=$eventVersion, actionLocation=$actionLocation, tenant=$tenant)"

    companion object
}
