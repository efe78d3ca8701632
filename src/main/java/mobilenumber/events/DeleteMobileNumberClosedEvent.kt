package mobilenumber.events

import com.eg.clickstream.schema_v5.Event
import serialization.SerializedName

/** Clickstream event for delete mobile number closed. */
data class DeleteMobileNumberClosedEvent(@SerializedName("event") private var event: EventMetadata) : Event {
  /**
   * Left empty so that extension functions can be declared on the companion of this event type.
   */
  companion object
}
