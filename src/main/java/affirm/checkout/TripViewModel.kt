package affirm.checkout

import text.PromoName

/** The Affirm promotion that the payment section shows: its message, the HTML and the prequalification offer. */
data class TripViewModel(val promoName: PromoName, val html: String?, val showPrequal: Boolean)
