/*
 * Defines the clickstream event payload written with Gson field names. Type, name, version and
 * tenant default to fixed values, and the nullable fields stay null unless they are passed in. The
 * fields are private, so they are only read through serialization.
 */
package app.clickstream.event2

import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("event_type") private val eventType: String = "Interaction",
    @SerializedName("event_category") private var eventCategory: String? = null,
    @SerializedName("event_name") private val eventName: String = "important_info.closed",
    @SerializedName("event_version") private val eventVersion: String = "1.4.0",
    @SerializedName("action_location") private var actionLocation: String? = null,
    @SerializedName("action_reason") private var actionReason: String? = null,
    @SerializedName("event_producer") private var eventProducer: String? = null,
    @SerializedName("tenant") private val tenant: String = "ExampleTenant"
) { companion object }
