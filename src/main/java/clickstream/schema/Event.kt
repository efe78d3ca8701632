/*
 * Describes the event part of a tracked payload as a Gson-serialized data class. The type, name,
 * version and tenant have default values, so a caller usually sets only the category, action
 * location, reason and producer, which otherwise stay null.
 */
package clickstream.schema

import com.google.gson.annotations.SerializedName

data class Event (
    @SerializedName("event_type")
    private val eventType :String = "Interaction",
    @SerializedName("event_category")
    private var eventCategory: String? = null,
    @SerializedName("event_name")
    private val eventName : String = "save_your_way_how_it_works.closed",
    @SerializedName("event_version")
    private val eventVersion :String = "1.1.0",
    @SerializedName("action_location")
    private var actionLocation : String? = null,
    @SerializedName("action_reason")
    private var actionReason: String? = null,
    @SerializedName("event_producer")
    private var eventProducer: String? = null,
    @SerializedName("tenant")
    private val tenant: String = "EGClickstream"
) {
    companion object
}
