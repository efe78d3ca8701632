package checkout.loyalty

/**
 * The Save-Your-Way choice being sent: while [success] the choice of option [index] is on its way
 * to the server (a loading card stands in for the options); otherwise the options show.
 */
data class LoyaltyBurnUpdate(val success: Boolean, val index: Int? = null)
