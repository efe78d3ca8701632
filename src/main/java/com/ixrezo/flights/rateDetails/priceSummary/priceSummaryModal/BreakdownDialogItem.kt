/*
 * One label and price pair shown as a row in the breakdown dialog.
 */
package com.ixrezo.flights.rateDetails.priceSummary.priceSummaryModal

data class BreakdownDialogItem(
    val label: String,
    val price: String
)
