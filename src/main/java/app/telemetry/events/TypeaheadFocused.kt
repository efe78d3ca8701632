/*
 * Groups the event header, the experience, an optional destination and optional typeahead data
 * into one payload. That payload implements the clickstream schema's Event interface and is
 * serialized by Gson.
 */
package app.telemetry.events

import com.google.gson.annotations.SerializedName

data class TypeaheadFocused(
    @SerializedName("event")
    var event: Event,
    @SerializedName("experience")
    var experience: Experience,
    @SerializedName("destination")
    var destination: Destination?,
    @SerializedName("typeahead")
    var typeahead: Typeahead?,
) :
    com.eg.clickstream.schema_v5.Event {

    companion object
}
