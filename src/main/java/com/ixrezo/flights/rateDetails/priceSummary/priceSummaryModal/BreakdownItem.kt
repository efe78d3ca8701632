/*
 * One breakdown line with label, price and optional dialog details.
 */
package com.ixrezo.flights.rateDetails.priceSummary.priceSummaryModal

data class BreakdownItem(
    val label: String,
    val price: String,
    val moreInfo: BreakdownItemMoreInfo? = null
)
