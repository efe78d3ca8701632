package linkselected

import com.google.gson.annotations.SerializedName

/** The payload of the insurance_link.selected event: the page it happened on. */
data class EventPayload(
    @SerializedName("page_name")
    val pageName: String,
)
