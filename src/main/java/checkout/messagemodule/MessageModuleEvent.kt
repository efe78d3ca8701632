package checkout.messagemodule

import com.google.gson.annotations.SerializedName

/**
 * The clickstream event of a message module's message: its name, the message, the text chosen
 * (none for a message shown), the checkout session and the line of business.
 */
data class MessageModuleEvent(
    @SerializedName("event_name")
    val eventName: String,
    @SerializedName("message_id")
    val messageId: String,
    @SerializedName("component_text")
    val componentText: String?,
    @SerializedName("checkout_session_id")
    val checkoutSessionId: String,
    @SerializedName("line_of_business")
    val lineOfBusiness: String,
) : com.eg.clickstream.schema_v5.Event
