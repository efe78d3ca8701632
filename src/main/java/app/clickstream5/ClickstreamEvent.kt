package app.clickstream5

import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults fix the event's identity fields; only category, location, reason and producer are
 * mutable and nullable, left for callers to fill in.
 */
data class ClickstreamEvent (

    @c_2("event_type"     ) val eventType     : String  = "Interaction",
    @c_2("event_category" ) var eventCategory : String? = null,
    @c_2("event_name"     ) val eventName     : String  = "form_checkbox.selected",
    @c_2("event_version"  ) val eventVersion  : String  = "4.10.1",
    @c_2("action_location") var actionLocation: String? = null,
    @c_2("action_reason"  ) var actionReason  : String? = null,
    @c_2("event_producer" ) var eventProducer : String? = null,
    @c_2("tenant"         ) val tenant        : String  = "EGClickstream"
) {
    /**
     * Overrides the generated toString so the output is labelled Event rather than the class name.
     */
    override fun toString(): String =
        "Event(eventType=$eventType, eventCategory=$eventCategory, eventName=$eventName, eventVersion=$eventVersion, " +
            "actionLocation=$actionLocation, actionReason=$actionReason, eventProducer=$eventProducer, tenant=$tenant)"

    companion object
}
