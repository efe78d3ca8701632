/*
 * Defines a Gson-serialized clickstream event that pairs an EventHeader with an Experience2 page
 * context. Callers get a Builder from the companion's create, which needs both parts up front, and
 * build wraps those same values in the event.
 */
package app.analytics.affiliate

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

data class AffiliateInitiateAccountLinkSucceededEvent(
    @SerializedName("event") var event: EventHeader,
    @SerializedName("experience") var experience: Experience2
) : Event {

    override fun toString(): String =
        "AffiliateInitiateAccountLinkSucceeded(event=$event, experience=$experience)"

    class Builder(var event: EventHeader, var experience: Experience2) {
        fun build(): AffiliateInitiateAccountLinkSucceededEvent = AffiliateInitiateAccountLinkSucceededEvent(event, experience)
    }

    companion object EventFactory {@JvmStatic
        fun create(event: EventHeader, experience: Experience2): Builder = Builder(event, experience)}
}
