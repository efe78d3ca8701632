package howitworksclosed

import com.google.gson.annotations.SerializedName

/**
 * The checkout of a save_your_way_how_it_works.closed event.
 */
data class Checkout(
    @SerializedName("checkout_domain")
    val checkoutDomain: String? = null,
) {
    companion object
}
