package app.tracking4

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

/**
 * Wraps the schema fields in one object serialized under the "event" key.
 */
data class UserAccountProfileViewedEvent(
    @SerializedName("event")
    var event: SchemaEvent
) : Event {
    // The string form is labelled "UserAccountProfileViewed", not with this class name
    override fun toString(): String = "UserAccountProfileViewed(event=$event)"

    companion object
}
