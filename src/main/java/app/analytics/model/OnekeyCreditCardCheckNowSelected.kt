/*
 * Bundles the event header, page experience and optional additional context into one Gson-mapped
 * payload implementing the clickstream Event interface.
 */
package app.analytics.model

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

data class OnekeyCreditCardCheckNowSelected(
    @SerializedName("event")
    var event: ClickstreamEvent,

    @SerializedName("experience")
    var experience: Experience2,

    @SerializedName("additional_context")
    var additionalContext: AdditionalContext?
) : Event {
    companion object
}
