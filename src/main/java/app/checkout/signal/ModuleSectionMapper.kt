package app.checkout.signal

/**
 * Several module names share one section. For example, garvavio and garvavio_collapsible both
 * give garvaVioContactInformation.
 */
internal fun toSectionName(moduleName: String): String {
    // Unlisted names give an empty string instead of throwing.
    return when (moduleName) {
        "payment" -> "payments"
        "price_details" -> "priceDetails"
        "product_summary" -> "productSummary"
        "legal_disclaimer" -> "legal_disclaimer"
        "legal_important_info" -> "legal_important_info"
        "garvavio" -> "garvaVioContactInformation"
        "garvavio_collapsible" -> "garvaVioContactInformation"
        "product_summary_collapsible" -> "productSummary"
        "legal_important_info_collapsible" -> "legal_important_info"
        else -> ""
    }
}
