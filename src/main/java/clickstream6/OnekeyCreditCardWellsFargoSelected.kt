package clickstream6

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName as c_2

/**
 * Pairs an event with its page experience and implements the schema_v5 Event.
 */
data class OnekeyCreditCardWellsFargoSelected (
    @c_2("event") private var event: ClickstreamEvent,
    @c_2("experience") private var experience: Experience2
) : Event {

    companion object {}

    override fun toString(): String {
        return "OnekeyCreditCardWellsFargoSelected(event=$event, experience=$experience)"
    }
}
