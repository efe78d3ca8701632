package clickstream.event

import com.eg.clickstream.schema_v5.Event
import hz4.c_2

data class LoyaltyPunchcardSelected(
	@c_2("event") var event: ClickstreamEventData,
) : Event {
	/**
	 * An empty companion lets extension functions be declared on
	 * LoyaltyPunchcardSelected.Companion.
	 */
	companion object
}
