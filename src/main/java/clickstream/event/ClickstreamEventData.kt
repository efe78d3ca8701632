/*
 * Holds the header of a clickstream event, each field written by Gson under a snake_case key, so
 * building it with no arguments gives the fixed punchcard-selected interaction header.
 */
package clickstream.event

import com.google.gson.annotations.SerializedName

data class ClickstreamEventData(
	@SerializedName("event_type") val eventType: String = ClickstreamRawValue.EVENT_TYPE,
	@SerializedName("event_name") val eventName: String = ClickstreamRawValue.EVENT_NAME,
	@SerializedName("event_version") val eventVersion: String = ClickstreamRawValue.EVENT_VERSION,
	@SerializedName("tenant") val tenant: String = ClickstreamRawValue.TENANT,
) {

	companion object {

		/**
		 * Private inside the companion, so only this class's constructor defaults can read these
		 * values.
		 */
		private object ClickstreamRawValue {
			const val EVENT_TYPE = "Interaction"
			const val EVENT_NAME = "loyalty_punchcard.selected"
			const val EVENT_VERSION = "1.0.2"
			const val TENANT = "EGClickstream"
		}
	}
}
