package analytics

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

/**
 * A confirmation screen's clickstream event as sent: its name, with the checkout session, order
 * and product line it belongs to.
 */
data class ConfirmationClickstreamEvent(
    @SerializedName("event_name") val eventName: String,
    @SerializedName("checkout_session_id") val checkoutSessionId: String,
    @SerializedName("order_id") val orderId: String,
    @SerializedName("line_of_business") val lineOfBusiness: String,
) : Event
