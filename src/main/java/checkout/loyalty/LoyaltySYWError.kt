/*
 * Optional title and message describing a loyalty error.
 */
package checkout.loyalty

data class LoyaltySYWError(
  val title: String? = null,
  val message: String? = null,
)
