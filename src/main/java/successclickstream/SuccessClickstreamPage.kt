package successclickstream

import com.google.gson.annotations.SerializedName

/**
 * The page the event comes from.
 */
data class SuccessClickstreamPage(
    @SerializedName("page_name")
    val pageName: String,
)
