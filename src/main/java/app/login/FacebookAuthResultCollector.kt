/*
 * Handles each combined Facebook auth result for the screen. Pairs with no list, an empty list, or
 * a source other than "FacebookAtoList" are ignored. On an error, it logs telemetry, sends an
 * alert, marks the screen loading, resets it and restarts the Facebook auth controller. Otherwise
 * it hands the list and payload to handleAuthList.
 */
package app.login

import auth.DataResult
import kotlinx.coroutines.flow.FlowCollector
import app.content.AtoInput
import telemetry.TelemetryEvent
import telemetry.TelemetryLevel
import ui.ModuleTelemetry

internal class FacebookAuthResultCollector(private val screen: PostAncillaryScreen) :
    FlowCollector<Pair<DataResult, Pair<List<AtoInput>, String>?>> {

    override suspend fun emit(value: Pair<DataResult, Pair<List<AtoInput>, String>?>) {
        val (authState, authList) = value
        val (atoList, source) = authList ?: return
        if (atoList.isNullOrEmpty() || source != "FacebookAtoList") return

        if (authState.error != null) {
            screen.telemetry?.logError(
                TelemetryEvent("FacebookAuthError", TelemetryLevel.ERROR),
                authState.error.details
            )

            // Show an alert notification
            screen.summaryConfig?.notifications?.send(
                ModuleTelemetry(alert = true)
            )

            // Reset the screen and restart the Facebook auth flow
            screen.isLoading = true
            screen.resetState()
            screen.presenter.facebookAuthController().restart()
            return
        }

        // A result with neither an error nor a payload is dropped silently.
        authState.payload?.let {
            screen.handleAuthList(atoList, it)
        }
    }
}
