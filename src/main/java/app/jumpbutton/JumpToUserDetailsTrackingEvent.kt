package app.jumpbutton

import app.clickstream2.EventMetadata
import com.eg.clickstream.schema_v5.Event

/** The event sent when the traveller taps the jump-to-traveller-details button. */
fun jumpToUserDetailsTrackingEvent(): Event = JumpToUserDetailsSelected(
    EventMetadata(eventType = "Interaction", eventName = "jump_to_user_details.selected"),
)
