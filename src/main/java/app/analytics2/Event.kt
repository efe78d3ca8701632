/*
 * Gson-serialized analytics payload that defaults to an Outcome event named form.succeeded, with
 * an empty tenant unless one is given.
 */
package app.analytics2

import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("event_type") private val eventType: String = "Outcome",
    @SerializedName("event_name") private val eventName: String = "form.succeeded",
    @SerializedName("event_version") private val eventVersion: String = "1.12.0",
    @SerializedName("tenant") private val tenant: String = ""
) {
    companion object
}
