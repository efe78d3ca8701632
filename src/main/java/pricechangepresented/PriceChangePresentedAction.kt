package pricechangepresented

import com.google.gson.annotations.SerializedName

/**
 * Where on the page the price_change.presented event happened.
 */
data class PriceChangePresentedAction(
    @SerializedName("action_location")
    val actionLocation: String,
)
