/*
 * Wraps one Event under the Gson key "event" and implements the schema_v5 Event interface.
 */
package analytics.events2

import com.google.gson.annotations.SerializedName

data class FormClosed(
    @SerializedName("event") private var event: Event
) : com.eg.clickstream.schema_v5.Event {
    companion object
}
