package checkout.smartform.tracking

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

/**
 * The clickstream event of a collapsible smart form: the form event's name and form, the checkout
 * session and its line of business.
 */
data class SmartFormCollapsibleClickstreamEvent(
    @SerializedName("event_name")
    val eventName: String,
    @SerializedName("form_name")
    val formName: String,
    @SerializedName("checkout_session_id")
    val checkoutSessionId: String,
    @SerializedName("line_of_business")
    val lineOfBusiness: String,
) : Event
