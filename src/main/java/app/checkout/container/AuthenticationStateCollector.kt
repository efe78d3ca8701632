/*
 * Logs every authentication state it receives as a telemetry event and asks the view model to
 * update its loading state only when the state is authenticated.
 */
package app.checkout.container

import app.checkout.signal.AuthenticationState
import app.checkout.signal.TelemetryLogger
import com.eg.zenlatro.checkout.common.AuthenticationEvent
import kotlinx.coroutines.flow.FlowCollector

class AuthenticationStateCollector(
    private val vm: CheckoutViewModel
) : FlowCollector<AuthenticationState> {
    override suspend fun emit(value: AuthenticationState) {
        TelemetryLogger.logInfo(
            logEvent = AuthenticationEvent(
                checkoutSessionId = vm.getCheckoutContext().getCheckoutSessionId() ?: "",
                lineOfBusiness = vm.getCheckoutContext().getLineOfBusiness(),
                displayed = value == AuthenticationState.AUTHENTICATED
            )
        )
        // Logging happens first, so every state is recorded even when no loading update follows.
        if (value == AuthenticationState.AUTHENTICATED) {
            vm.updateLoading()
        }
    }
}
