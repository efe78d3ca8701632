/*
 * Combines a ClickstreamEvent header and an Experience2 page context into one Event record, which
 * Gson writes under the event and experience keys.
 */
package clickstream6

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

data class OnekeyCreditCardWellsFargoSelected (
    @SerializedName("event") private var event: ClickstreamEvent,
    @SerializedName("experience") private var experience: Experience2
) : Event {

    companion object {}

    override fun toString(): String {
        return "OnekeyCreditCardWellsFargoSelected(event=$event, experience=$experience)"
    }
}
