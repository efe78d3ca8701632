package howitworkspresented

import com.google.gson.annotations.SerializedName

/**
 * The save_your_way_how_it_works.presented clickstream event: its event, experience and checkout blocks.
 */
data class SaveYourWayHowItWorksPresentedEvent(
    @SerializedName("event")
    val clickstreamEvent: clickstream.schema.ClickstreamEvent,
    @SerializedName("experience")
    val experience: howitworkspresented.Experience,
    @SerializedName("checkout")
    val checkout: howitworkspresented.Checkout,
) : com.eg.clickstream.Event {
    companion object
}
