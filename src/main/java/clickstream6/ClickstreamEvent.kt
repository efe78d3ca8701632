/*
 * Models the event header that Gson writes into a clickstream record. Defaults fill every field
 * except actionLocation, which stays null unless it is passed in.
 */
package clickstream6

import com.google.gson.annotations.SerializedName

data class ClickstreamEvent(
    @SerializedName("event_type") private val eventType: String = "Interaction",
    @SerializedName("event_name") private val eventName: String = "onekey_credit_card_wells_fargo.selected",
    @SerializedName("event_version") private val eventVersion: String = "1.0.0",
    @SerializedName("action_location") private var actionLocation: String? = null,
    @SerializedName("tenant") private val tenant: String = "EGClickstream"
) {
    companion object {}

    override fun toString(): String {
        // Labels the output Event rather than using the class name, and lists all five fields.
        return "Event(eventType=$eventType, eventName=$eventName, eventVersion=$eventVersion, actionLocation=$actionLocation, tenant=$tenant)"
    }
}
