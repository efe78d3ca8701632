/*
 * Clickstream record wrapping one event, which Gson names "event" in JSON.
 */
package clickstream

import com.eg.clickstream.schema_v5.Event

import com.google.gson.annotations.SerializedName

data class FormLinkSelected(
    @SerializedName("event") var event: clickstream.Event
) : Event {
    companion object
}
