/*
 * Title, rows and button text for the dialog opened from a breakdown item.
 */
package com.ixrezo.flights.rateDetails.priceSummary.priceSummaryModal

data class BreakdownItemMoreInfo(
    val title: String,
    val items: List<BreakdownDialogItem>,
    val dialogButtonText: String
)
