package clickstream6

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default; actionLocation is the only nullable one and prints as null when
 * unset.
 */
data class ClickstreamEvent(
    @c_2("event_type") private val eventType: String = "Interaction",
    @c_2("event_name") private val eventName: String = "onekey_credit_card_wells_fargo.selected",
    @c_2("event_version") private val eventVersion: String = "1.0.0",
    @c_2("action_location") private var actionLocation: String? = null,
    @c_2("tenant") private val tenant: String = "EGClickstream"
) {
    companion object {}

    override fun toString(): String {
        return "Event(eventType=$eventType, eventName=$eventName, eventVersion=$eventVersion, actionLocation=$actionLocation, tenant=$tenant)"
    }
}
