/*
 * Gson-serializable metadata for a clickstream event. Every field has a default, so
 * EventMetadata() describes a form.presented impression, written under snake_case JSON keys.
 */
package app.clickstream2

import com.google.gson.annotations.SerializedName

data class EventMetadata(
    @field:SerializedName("event_type")
    private val eventType: String = "Impression",
    @field:SerializedName("event_name")
    private val eventName: String = "form.presented",
    @field:SerializedName("event_version")
    private val eventVersion: String = "4.6.1",
    @field:SerializedName("tenant")
    private val tenant: String = "EGClickstream",
) {
    /**
     * Prints the same four fields as the generated version, but labelled Event.
     */
    override fun toString(): String =
        "Event(eventType=$eventType, eventName=$eventName, eventVersion=$eventVersion, tenant=$tenant)"

    companion object
}
