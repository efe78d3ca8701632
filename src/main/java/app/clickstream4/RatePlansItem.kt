/*
 * Carries one rate plan's code, written as code and printed as null when unset.
 */
package app.clickstream4

import com.google.gson.annotations.SerializedName

data class RatePlansItem(
    @SerializedName("code") private var code: String? = null,
) {
    companion object {}

    override fun toString(): String {
        return "RatePlansItem(code=$code)"
    }
}
