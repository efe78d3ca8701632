/*
 * Wraps the event header under a Gson "event" key so it can be sent as a schema Event.
 */
package clickstream.event

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

data class LoyaltyPunchcardSelected(
	@SerializedName("event") var event: ClickstreamEventData,
) : Event {
	companion object
}
