/*
 * Gson model of a clickstream event whose defaults describe a checkbox-selected interaction; each
 * @SerializedName maps a property to its snake_case JSON key.
 */
package app.clickstream5

import com.google.gson.annotations.SerializedName

data class ClickstreamEvent (

    @SerializedName("event_type"     ) val eventType     : String  = "Interaction",
    @SerializedName("event_category" ) var eventCategory : String? = null,
    @SerializedName("event_name"     ) val eventName     : String  = "form_checkbox.selected",
    @SerializedName("event_version"  ) val eventVersion  : String  = "4.10.1",
    @SerializedName("action_location") var actionLocation: String? = null,
    @SerializedName("action_reason"  ) var actionReason  : String? = null,
    @SerializedName("event_producer" ) var eventProducer : String? = null,
    @SerializedName("tenant"         ) val tenant        : String  = "EGClickstream"
) {
    /**
     * Prints the label Event rather than the class name, listing all eight fields in declaration
     * order.
     */
    override fun toString(): String =
        "Event(eventType=$eventType, eventCategory=$eventCategory, eventName=$eventName, eventVersion=$eventVersion, " +
            "actionLocation=$actionLocation, actionReason=$actionReason, eventProducer=$eventProducer, tenant=$tenant)"

    companion object
}
