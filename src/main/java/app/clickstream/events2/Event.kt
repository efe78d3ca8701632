/*
 * Carries a clickstream event's metadata, with each field given a default value and mapped by Gson
 * to a snake_case JSON key.
 */
package app.clickstream.events2

import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("event_type") private val eventType: String = "Interaction",
    @SerializedName("event_name") private val eventName: String = "see_more.selected",
    @SerializedName("event_version") private val eventVersion: String = "1.2.0",
    @SerializedName("tenant") private val tenant: String = "EGClickstream",
) {
    companion object
}
