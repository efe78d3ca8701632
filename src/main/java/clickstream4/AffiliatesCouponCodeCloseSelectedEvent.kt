/*
 * Models a clickstream event that Gson serializes as an object with "event" and "experience" keys.
 * Callers pass both parts to of(), which returns a Builder, then call build() to get the event.
 */
package clickstream4

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

data class AffiliatesCouponCodeCloseSelectedEvent(
    @SerializedName("event") private var event: EventPayload,
    @SerializedName("experience") private var experience: Experience2
) : Event {

    /**
     * Prints each nested part through its own toString.
     */
    override fun toString() = "AffiliatesCouponCodeCloseSelected(event=$event, experience=$experience)"


    class Builder(
        private var event: EventPayload,
        private var experience: Experience2
    ) {

        fun build(): AffiliatesCouponCodeCloseSelectedEvent {
            return AffiliatesCouponCodeCloseSelectedEvent(event, experience)
        }
    }

    companion object {
        @JvmStatic
        fun of(event: EventPayload, experience: Experience2): Builder {
            return Builder(event, experience)
        }
    }
}
