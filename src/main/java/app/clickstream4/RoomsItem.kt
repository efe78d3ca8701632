/*
 * Describes one room by its type code and its optional rate plans, for JSON output.
 */
package app.clickstream4

import com.google.gson.annotations.SerializedName

data class RoomsItem(
    @SerializedName("type_code") private var typeCode: String? = null,
    @SerializedName("rate_plans") private var ratePlans: Array<RatePlansItem>? = null,
) {
    companion object {}

    override fun toString(): String {
        // contentToString lists each plan rather than the array reference; a null array prints as
        // null.
        return "RoomsItem(typeCode=$typeCode, ratePlans=${ratePlans?.contentToString()})"
    }
}
