/*
 * Declares what a checkout session exposes: its identifiers, line of business, domain URL and flow
 * arguments, a mutable session token, an observable authentication state, a navigator, and
 * startSession, which takes the identifiers, token, domain and a legacy URL.
 */
package app.checkout.signal

import app.content.LineOfBusiness
import kotlinx.coroutines.flow.StateFlow

interface CheckoutSession {
    val checkoutSessionId: String?
    val lineOfBusiness: LineOfBusiness
    val domainUrl: String
    val isSessionActive: Boolean
    val checkoutFlow: ListingsHeaderArgs

    var sessionToken: String?

    fun observeState(): StateFlow<AuthenticationState?>

    val navigator: CheckoutNavigator

    val sessionId: String?

    fun startSession(
        sessionId: String?,
        sessionToken: String?,
        tripId: String?,
        lineOfBusinessDomain: LineOfBusiness,
        legacyUrl: String?
    )

    val tripId: String?
}
