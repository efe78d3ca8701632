package pricechangepresented

import com.google.gson.annotations.SerializedName

/**
 * The page of the price_change.presented event: its namespace, name and flow.
 */
data class PriceChangePresentedPage(
    @SerializedName("namespace")
    val namespace: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("page_flow")
    val pageFlow: String,
)
