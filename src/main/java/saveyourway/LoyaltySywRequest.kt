package saveyourway

/**
 * A Save-Your-Way choice to send: whether the cash is banked ([bankNow]) rather than saved now,
 * the checkout session the module shows in and the session the choice is made in, and the heading
 * and text of the error shown when the server can't take it.
 */
data class LoyaltySywRequest(
    val bankNow: Boolean,
    val checkoutSessionId: String,
    val currentSessionId: String,
    val errorHeading: String,
    val errorBody: String,
)
