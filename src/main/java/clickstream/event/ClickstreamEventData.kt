package clickstream.event

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to the fixed values below, so ClickstreamEventData() describes one
 * punchcard selection event.
 */
data class ClickstreamEventData(
	@c_2("event_type") val eventType: String = ClickstreamRawValue.EVENT_TYPE,
	@c_2("event_name") val eventName: String = ClickstreamRawValue.EVENT_NAME,
	@c_2("event_version") val eventVersion: String = ClickstreamRawValue.EVENT_VERSION,
	@c_2("tenant") val tenant: String = ClickstreamRawValue.TENANT,
) {

	companion object {

		private object ClickstreamRawValue {
			const val EVENT_TYPE = "Interaction"
			const val EVENT_NAME = "loyalty_punchcard.selected"
			const val EVENT_VERSION = "1.0.2"
			const val TENANT = "EGClickstream"
		}
	}
}
