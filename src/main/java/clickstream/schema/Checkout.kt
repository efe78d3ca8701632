/*
 * Holds one optional checkout session id, serialized by Gson as checkout_session_id.
 */
package clickstream.schema

import com.google.gson.annotations.SerializedName

data class Checkout (
    @SerializedName("checkout_session_id")
    private var checkoutSessionId: String? = null
) {
    companion object
}
