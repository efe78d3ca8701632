package clickstream.schema

import com.google.gson.annotations.SerializedName

/**
 * The save_your_way_how_it_works.closed clickstream event: its event, experience and checkout blocks.
 */
data class SaveYourWayHowItWorksClosedEvent(
    @SerializedName("event")
    val clickstreamEvent: clickstream.schema.ClickstreamEvent,
    @SerializedName("experience")
    val experience: howitworksclosed.Experience,
    @SerializedName("checkout")
    val checkout: howitworksclosed.Checkout,
) : com.eg.clickstream.Event {
    companion object
}
