package yf2

import com.google.gson.annotations.SerializedName

/** The clickstream event of a loyalty module: its name, the checkout session's page, the line of business and the user's tier. */
data class LoyaltyModuleEvent(
    @SerializedName("event_name")
    val eventName: String,
    @SerializedName("page_name")
    val pageName: String,
    @SerializedName("line_of_business")
    val lineOfBusiness: String,
    @SerializedName("user_tier")
    val userTier: String?,
) : com.eg.clickstream.schema_v5.Event
