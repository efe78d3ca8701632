package successclickstream

import com.eg.clickstream.Event
import com.google.gson.annotations.SerializedName

/**
 * The clickstream event for a share made from the share sheet: what happened, on which element, on which page.
 */
data class SuccessClickstreamEvent(
    @SerializedName("event")
    val pageInfo: SuccessClickstreamPageInfo,
    @SerializedName("page_elements")
    val pageElements: SuccessClickstreamElement,
    @SerializedName("experience")
    val page: SuccessClickstreamPage,
) : Event
