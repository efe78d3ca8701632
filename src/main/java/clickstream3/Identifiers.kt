package clickstream3

import com.google.gson.annotations.SerializedName

/**
 * The identifiers of a map product card selection; both may be left null.
 */
data class Identifiers(
    @SerializedName("trace_id_of_the_view") var traceIdOfTheView: String? = null,
    @SerializedName("affiliate_partner_id") var affiliatePartnerId: String? = null
)
