package selectedclickstream

import com.google.gson.annotations.SerializedName

/**
 * The page the event comes from.
 */
data class ClickstreamPage(
    @SerializedName("page_name")
    val pageName: String,
)
