/*
 * Wraps one Event under the JSON key "event" as a schema event.
 */
package app.clickstream.event2

import com.google.gson.annotations.SerializedName

data class ImportantInfoClosed(@SerializedName("event") private var event: Event) : com.eg.clickstream.schema_v5.Event { companion object }
