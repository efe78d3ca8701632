package linkselected

import com.google.gson.annotations.SerializedName

/**
 * The insurance_link.selected clickstream event: a link of the insurance module was chosen, on the page its payload names.
 */
data class LinkSelectedEvent(
    @SerializedName("event")
    val header: EventHeader,
    @SerializedName("experience")
    val payload: EventPayload,
) : com.eg.clickstream.schema_v5.Event
