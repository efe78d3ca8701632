package app.clickstream.event2

import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults describe an important_info.closed interaction at version 1.4.0; the four nullable
 * fields stay null unless passed.
 */
data class Event(
    @c_2("event_type") private val eventType: String = "Interaction",
    @c_2("event_category") private var eventCategory: String? = null,
    @c_2("event_name") private val eventName: String = "important_info.closed",
    @c_2("event_version") private val eventVersion: String = "1.4.0",
    @c_2("action_location") private var actionLocation: String? = null,
    @c_2("action_reason") private var actionReason: String? = null,
    @c_2("event_producer") private var eventProducer: String? = null,
    @c_2("tenant") private val tenant: String = "ExampleTenant"
) { companion object }
