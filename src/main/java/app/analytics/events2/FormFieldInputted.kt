/*
 * Wraps an Event, serialized under "event", as a clickstream event payload.
 */
package app.analytics.events2

import com.eg.clickstream.schema_v5.Event as ClickstreamEvent
import com.google.gson.annotations.SerializedName

data class FormFieldInputted(
    @SerializedName("event")
    var event: Event
) : ClickstreamEvent {
    companion object
}
