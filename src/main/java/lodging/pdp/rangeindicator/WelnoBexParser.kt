package lodging.pdp.rangeindicator

import app.content.SpotlightIcon
import typography.DisclaimerHeading
import fragments.PriceInsightResult

/**
 * Parse TnL fields into a structured data model.
 * A missing list is treated as empty.
 * @return WelnoBexTnLData holding the values found; missing fields stay null
 */
internal fun List<PriceInsightResult.TnlField>?.parseWelnoBex(): WelnoBexTnLData {
    // A null receiver is treated as empty, so every field below comes back null and the heading
    // falls back to Body.
    val fields = this ?: emptyList<PriceInsightResult.TnlField>()
    
    val status = fields.findFieldValue("egtnl53927_price_insight_status")
    val currentPrice = fields.findFieldValue("egtnl60467_cheap_total_price")
    
    // Icon fields for rich content disclaimer (nullable)
    val iconToken = fields.findFieldValue("egtnl61445_priceInsightImprovements_icon_token")
    // Only a present value reaches SpotlightIcon.fromValue; a missing key leaves iconSpotlight
    // null.
    val iconSpotlight = fields.findFieldValue("egtnl61445_priceInsightImprovements_icon_spotlight")
        ?.let { spotlightValue ->
            SpotlightIcon.fromValue(spotlightValue)
        }
    
    // Text configuration fields (nullable); anything but "headline-large" gives the body heading
    val headingVariant = fields.findFieldValue("egtnl61445_priceInsightImprovements_disclaimer_heading")
    val subtitleVariant = fields.findFieldValue("egtnl61445_priceInsightImprovements_disclaimer_subtitle")
    
    return WelnoBexTnLData(
        status = status,
        currentPrice = currentPrice,
        iconToken = iconToken,
        iconSpotlight = iconSpotlight,
        disclaimerHeading = if (headingVariant == "headline-large") {
            DisclaimerHeading.Headline
        } else {
            DisclaimerHeading.Body
        },
        disclaimerSubtitle = subtitleVariant
    )
}

/**
 * Helper to find a field value by key.
 * @param key Field key to search for
 * @return Field value or null if not found
 */
internal fun List<PriceInsightResult.TnlField>.findFieldValue(
    key: String
): String? {
    // With duplicate keys, the first matching field wins; the key comparison is exact and
    // case-sensitive.
    return find { it.key == key }?.value
}
