/*
 * Tracking event descriptor serialised with Gson, whose SerializedName annotations map each field
 * to a snake_case JSON key.
 */
package app.tracking4

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a no-argument call gives the preset type, name and version.
 */
data class SchemaEvent(
    @SerializedName("event_type")
    val eventType: String = "Impression",
    @SerializedName("event_name")
    val eventName: String = "user_account_profile.viewed",
    @SerializedName("event_version")
    val eventVersion: String = "1.2.1",
    @SerializedName("tenant")
    val tenant: String = ""
) {
    // The string form is labelled "Event", not with this class name
    override fun toString(): String =
        "Event(eventType=$eventType, eventName=$eventName, eventVersion=$eventVersion, tenant=$tenant)"

    companion object {

    }
}
