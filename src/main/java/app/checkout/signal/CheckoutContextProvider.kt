package app.checkout.signal

import app.content.LineOfBusiness
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * The checkout session as the container reads it: its ids, line of business and booking token, and
 * the session's state changes. One correlation id is made for all the container's requests.
 */
class CheckoutContextProvider(private val session: CheckoutSession) {
    private val requestCorrelationId = UUID.randomUUID().toString()

    fun getCheckoutSessionId(): String? = session.checkoutSessionId

    fun getLineOfBusiness(): LineOfBusiness = session.lineOfBusiness

    fun getBookingToken(): String? = session.sessionToken

    fun getRequestCorrelationId(): String? = requestCorrelationId

    fun checkoutContextUpdates(): Flow<AuthenticationState?> = session.observeState()
}
