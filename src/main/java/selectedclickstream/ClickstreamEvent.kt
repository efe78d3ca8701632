package selectedclickstream

import com.eg.clickstream.Event
import com.google.gson.annotations.SerializedName

/**
 * The clickstream event for an option chosen in the share sheet: what happened, on which element, on which page.
 */
data class ClickstreamEvent(
    @SerializedName("event")
    val pageInfo: ClickstreamPageInfo,
    @SerializedName("page_elements")
    val pageElements: ClickstreamElement,
    @SerializedName("experience")
    val page: ClickstreamPage,
) : Event
