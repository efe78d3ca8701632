package app.clickstream5

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName as c_2

/**
 * Pairs one ClickstreamEvent with one Experience2; both are required and reassignable.
 */
data class FormCheckboxSelected(
    @c_2("event"     ) var event     : ClickstreamEvent,
    @c_2("experience") var experience: Experience2

) : Event {
    companion object
}
