/*
 * Carries two optional trace and partner ids, which can be set directly or through the mutable
 * Builder returned by newBuilder().
 */
package clickstream5

import com.google.gson.annotations.SerializedName

data class Identifiers(
    @SerializedName("trace_id_of_the_view") var traceIdOfTheView: String? = null,
    @SerializedName("affiliate_partner_id") var affiliatePartnerId: String? = null
) {

    class Builder {
        var traceIdOfTheView: String? = null

        var affiliatePartnerId: String? = null

        /**
         * Builder fields reassigned later do not change an Identifiers already built.
         */
        fun build(): Identifiers {
            return Identifiers(
                traceIdOfTheView,
                affiliatePartnerId
            )
        }


    }


    companion object {
        /**
         * JvmStatic lets Java call Identifiers.newBuilder() directly.
         */
        @JvmStatic
        fun newBuilder(): Builder {
            return Builder()
        }


    }
}
