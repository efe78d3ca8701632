/*
 * Wraps an EventMetadata as a schema Event, which Gson writes under the "event" key.
 */
package app.clickstream2

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

data class FormPresentedEvent(
    @field:SerializedName("event")
    private var event: EventMetadata,

): Event {
    override fun toString(): String = "FormPresented(event=$event)"

    companion object
}
