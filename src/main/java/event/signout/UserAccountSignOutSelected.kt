/*
 * Wraps an InteractionEvent as an Event, serialized by Gson under "event".
 */
package event.signout

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

data class UserAccountSignOutSelected(
    @SerializedName("event")
    var event: InteractionEvent
): Event {
    companion object
}
