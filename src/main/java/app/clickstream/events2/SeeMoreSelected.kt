/*
 * Wraps an Event under the JSON key "event" and implements the clickstream schema Event interface.
 */
package app.clickstream.events2

import com.eg.clickstream.schema_v5.Event as ClickstreamSchemaEvent
import com.google.gson.annotations.SerializedName

data class SeeMoreSelected(
    @SerializedName("event") private var event: Event,
) : ClickstreamSchemaEvent {
    companion object
}
