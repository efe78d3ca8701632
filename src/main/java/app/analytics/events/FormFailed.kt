/*
 * Wraps an Event under the JSON key event as a clickstream schema event.
 */
package app.analytics.events

import com.google.gson.annotations.SerializedName

data class FormFailed(
	@SerializedName("event")
	var event: Event,
) : com.eg.clickstream.schema_v5.Event {
	companion object {
	}
}
