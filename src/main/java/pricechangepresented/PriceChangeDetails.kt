package pricechangepresented

import com.google.gson.annotations.SerializedName

/**
 * The price change of the price_change.presented event: its kind (none when not known) and where
 * it came from.
 */
data class PriceChangeDetails(
    @SerializedName("change_type")
    val changeType: String?,
    @SerializedName("origin")
    val origin: String,
)
