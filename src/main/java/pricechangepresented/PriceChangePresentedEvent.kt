package pricechangepresented

import com.google.gson.annotations.SerializedName

/**
 * The price_change.presented clickstream event: where the price change message showed, the page,
 * the change and the checkout session.
 */
data class PriceChangePresentedEvent(
    @SerializedName("action")
    val action: PriceChangePresentedAction,
    @SerializedName("page")
    val page: PriceChangePresentedPage,
    @SerializedName("price_change")
    val priceChange: PriceChangeDetails,
    @SerializedName("session")
    val session: PriceChangePresentedSession,
) : com.eg.clickstream.schema_v5.Event
