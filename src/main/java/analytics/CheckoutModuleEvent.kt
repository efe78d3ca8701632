package analytics

import com.eg.clickstream.Event
import com.google.gson.annotations.SerializedName

/**
 * A checkout module's clickstream event: its name and type, the checkout session it is sent for,
 * the line of business, the module and product it is about, and the error messages of a failure.
 */
data class CheckoutModuleEvent(
    @SerializedName("event_name") val eventName: String,
    @SerializedName("event_type") val eventType: String,
    @SerializedName("checkout_session_id") val checkoutSessionId: String,
    @SerializedName("line_of_business") val lineOfBusiness: String,
    @SerializedName("module") val module: String = "",
    @SerializedName("product") val product: String = "",
    @SerializedName("error_messages") val errorMessages: List<String> = emptyList(),
) : Event
