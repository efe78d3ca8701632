package howitworksselected

import com.google.gson.annotations.SerializedName

/**
 * The save_your_way_how_it_works.selected clickstream event: its event, experience and checkout blocks.
 */
data class SaveYourWayHowItWorksSelectedEvent(
    @SerializedName("event")
    val clickstreamEvent: clickstream.schema.ClickstreamEvent,
    @SerializedName("experience")
    val experience: howitworksselected.Experience,
    @SerializedName("checkout")
    val checkout: howitworksselected.Checkout,
) : com.eg.clickstream.Event {
    companion object
}
