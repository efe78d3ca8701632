/*
 * Publishes an UpdateFailureSignal built from the module name and the update payload through the
 * given SignalProvider.
 */
package app.checkout.signal

import signals.SignalProvider

public fun publishSignal(
    signalProvider: SignalProvider,
    moduleName: String,
    payload: UpdateSignalPayload
) {
    signalProvider.publish(
        UpdateFailureSignal(
            moduleName = moduleName,
            payload = payload
        )
    )
}
