package analytics

import com.google.gson.annotations.SerializedName

/**
 * The clickstream event of a checkout's credit card offer: its name, the checkout session it
 * happened in and the line of business.
 */
data class CreditCardOfferEvent(
    @SerializedName("event_name")
    val eventName: String,
    @SerializedName("checkout_session_id")
    val checkoutSessionId: String,
    @SerializedName("line_of_business")
    val lineOfBusiness: String,
) : com.eg.clickstream.schema_v5.Event
