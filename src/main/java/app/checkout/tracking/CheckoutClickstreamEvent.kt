package app.checkout.tracking

import app.clickstream2.EventMetadata
import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

/**
 * A checkout clickstream event: its name and type with the checkout session and line of business
 * it happened in.
 */
data class CheckoutClickstreamEvent(
    @SerializedName("event")
    val event: EventMetadata,
    @SerializedName("checkout_session_id")
    val checkoutSessionId: String,
    @SerializedName("line_of_business")
    val lineOfBusiness: String,
) : Event
