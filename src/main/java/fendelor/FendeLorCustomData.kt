/*
 * Holds an optional cheapest listing price, null by default.
 */
package fendelor

data class FendeLorCustomData(
    val cheapestListingPrice: String? = null
)
