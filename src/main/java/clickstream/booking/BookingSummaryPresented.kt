/*
 * Bundles an event header and page experience into one Event, serialized by Gson under "event" and
 * "experience".
 */
package clickstream.booking

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

public data class BookingSummaryPresented(

	@SerializedName("event")
	private var event: ClickstreamEvent,

	@SerializedName("experience")
	private var experience: Experience2

) : Event {
	companion object
}
