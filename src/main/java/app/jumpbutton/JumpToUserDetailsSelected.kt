package app.jumpbutton

import app.clickstream2.EventMetadata
import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

/** The clickstream event of a tap on the checkout's jump-to-traveller-details button. */
data class JumpToUserDetailsSelected(
    @SerializedName("event")
    val event: EventMetadata,
) : Event
