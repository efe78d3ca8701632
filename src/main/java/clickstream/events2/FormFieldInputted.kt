/*
 * Wraps an events2 Event under the JSON key "event" while implementing the imported schema_v5
 * Event type.
 */
package clickstream.events2

import com.eg.clickstream.schema_v5.Event

import com.google.gson.annotations.SerializedName

public data class FormFieldInputted(
    @SerializedName("event")
    private var event: clickstream.events2.Event,
) : Event {
    public companion object
}
