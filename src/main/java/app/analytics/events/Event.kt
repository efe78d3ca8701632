/*
 * Gson-serialized event descriptor whose type, name and version default to an Outcome event named
 * form.failed at version 1.14.0.
 */
package app.analytics.events

import com.google.gson.annotations.SerializedName

data class Event(
	@SerializedName("event_type")
	val eventType: String = "Outcome",
	@SerializedName("event_name")
	val eventName: String = "form.failed",
	@SerializedName("event_version")
	val eventVersion: String = "1.14.0",
) {
    companion object {
    }
}
