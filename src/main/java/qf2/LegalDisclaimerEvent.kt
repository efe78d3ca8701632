package qf2

import com.google.gson.annotations.SerializedName

/**
 * The clickstream event of the checkout's legal disclaimer: shown, a link chosen (its text) or
 * failed to load (its message), on a page of a checkout session, for a line of business.
 */
data class LegalDisclaimerEvent(
    @SerializedName("event_name")
    val eventName: String,
    @SerializedName("page_name")
    val pageName: String?,
    @SerializedName("checkout_session_id")
    val checkoutSessionId: String?,
    @SerializedName("line_of_business")
    val lineOfBusiness: String,
    @SerializedName("link_name")
    val linkName: String? = null,
    @SerializedName("error_message")
    val errorMessage: String? = null,
) : com.eg.clickstream.schema_v5.Event
