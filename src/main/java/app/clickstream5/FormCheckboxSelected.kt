/*
 * Pairs an event with its page experience as one Event payload, under keys "event" and
 * "experience".
 */
package app.clickstream5

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

data class FormCheckboxSelected(
    @SerializedName("event"     ) var event     : ClickstreamEvent,
    @SerializedName("experience") var experience: Experience2

) : Event {
    companion object
}
