package lodging.pdp.rangeindicator

import app.content.SpotlightIcon
import typography.DisclaimerHeading

/**
 * Parsed Price Insights TnL data model.
 */
internal data class WelnoBexTnLData(
    val status: String?,
    val currentPrice: String?,
    val iconToken: String?,
    val iconSpotlight: SpotlightIcon?,
    val disclaimerHeading: DisclaimerHeading,
    val disclaimerSubtitle: String?
)
