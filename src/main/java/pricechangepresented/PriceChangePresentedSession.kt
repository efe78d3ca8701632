package pricechangepresented

import com.google.gson.annotations.SerializedName

/**
 * The checkout session of the price_change.presented event.
 */
data class PriceChangePresentedSession(
    @SerializedName("checkout_session_id")
    val checkoutSessionId: String,
)
