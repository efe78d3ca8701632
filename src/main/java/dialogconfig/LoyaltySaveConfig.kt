package dialogconfig

import app.content.LineOfBusiness2

/**
 * What a loyalty dialog is tracked with: the checkout session, the line of business, the sign-in
 * path, the checkout's page id, the brand of the page and its title.
 */
data class LoyaltySaveConfig(
    val checkoutSessionId: String,
    val lineOfBusiness: LineOfBusiness2,
    val authenticationPath: String,
    val checkoutPid: String,
    val brand: String,
    val title: String,
)
