/*
 * Builds a range indicator input from a list of key/value fields by looking up five fixed keys.
 * The result is null unless all five are present and both the lead price and the pin position
 * parse as numbers.
 */
package lodging.pdp.rangeindicator

import fragments.PriceInsightResult

data class RalviVanInput(
    val leadPrice: Double,
    val minLabel: String,
    val maxLabel: String,
    val pinLabel: String,
    val pinPos: Int
) {
    companion object {
        fun fromTnlFields(
            tnlFields: List<PriceInsightResult.TnlField>?
        ): RalviVanInput? {
            val minLabel = tnlFields?.find {
                it.key == "egtnl53927_price_insight_min_label"
            }?.value

            val maxLabel = tnlFields?.find {
                it.key == "egtnl53927_price_insight_max_label"
            }?.value

            val pinLabel = tnlFields?.find {
                it.key == "egtnl53927_price_insight_pin_label"
            }?.value

            val pinPos = tnlFields?.find {
                it.key == "egtnl53927_price_insight_pin_position"
            }?.value

            val leadPrice = tnlFields?.find {
                it.key == "egtnl53927_cheapest_lead_price"
            }?.value

            // A missing list or any missing key leads to null here; with duplicate keys, find
            // takes the first match.
            return if (leadPrice != null && minLabel != null && maxLabel != null && pinLabel != null && pinPos != null) {
                try {
                    RalviVanInput(
                        leadPrice = leadPrice.toDouble(),
                        minLabel = minLabel,
                        maxLabel = maxLabel,
                        pinLabel = pinLabel,
                        pinPos = pinPos.toInt()
                    )
                } catch (e: NumberFormatException) {
                    // For example, a pin position of "3.5" fails toInt, so the whole input is null
                    // rather than partly filled.
                    null
                }
            } else {
                null
            }
        }
    }
}
