package com.eg.zenlatro.checkout.common.composable

import com.eg.zenlatro.checkout.common.NoInternetFailureEvent
import com.eg.calnovan.providers.TelemetryProvider
import content.AddressDetails2
import app.content.LineOfBusiness
import app.checkout.signal.ModuleTelemetry
import app.checkout.signal.NoInternetFailurePayload
import app.checkout.signal.NoInternetFailureSignal
import app.checkout.signal.OnlineStatusProvider
import app.checkout.signal.PaymentConflictSignal
import app.checkout.signal.PaymentConflictSignalPayload
import signals.EgSignalProvider

/**
 * Network action guard that checks network connectivity before executing [block].
 * If offline, publishes a [NoInternetFailureSignal] and tracks a [NoInternetFailureEvent].
 *
 * @param operationName Name of the action being guarded, reported in the telemetry event.
 * @param moduleName Identifier for the calling module, published with the signal and the telemetry event.
 * @param checkoutSessionId Checkout session ID for telemetry context.
 * @param signal The [EgSignalProvider] used to publish [NoInternetFailureSignal] when offline.
 * @param networkStatusProvider Provider that exposes the network connectivity state.
 * @param telemetryProvider Provider for tracking no-internet failure telemetry.
 * @param block The action to execute if online. When offline, the published
 * [NoInternetFailurePayload.operation] repeats this check and runs [block] once online.
 */
fun runWhenOnline(
    operationName: String,
    moduleName: String,
    checkoutSessionId: String,
    signal: EgSignalProvider,
    networkStatusProvider: OnlineStatusProvider,
    telemetryProvider: TelemetryProvider,
    block: () -> Unit
) {
    // Connectivity is read once at call time. When online, block runs directly and nothing is
    // published or logged.
    if (networkStatusProvider.isOnline().value) {
        block()
        return
    }

    // The retry calls this function again, so a retry made while still offline publishes another
    // signal and logs another event instead of running block.
    signal.publish(
        NoInternetFailureSignal(
            moduleName = moduleName,
            payload = NoInternetFailurePayload(
                operation = {
                    runWhenOnline(
                        operationName = operationName,
                        moduleName = moduleName,
                        checkoutSessionId = checkoutSessionId,
                        signal = signal,
                        networkStatusProvider = networkStatusProvider,
                        telemetryProvider = telemetryProvider,
                        block = block
                    )
                }
            )
        )
    )
    // The event is logged after the signal is published and always carries LODGING, whatever the
    // calling module.
    ModuleTelemetry.logError(
        telemetryProvider,
        NoInternetFailureEvent(
            moduleName = moduleName,
            checkoutSessionId = checkoutSessionId,
            lineOfBusiness = LineOfBusiness.LODGING,
            operationName = operationName
        )
    )
}

/**
 * Checks [isPaypalTnlEnabled] before executing [block]. If PayPal TNL is enabled and
 * [paymentMethod] is not [AddressDetails2.BRAINTREE], publishes a [PaymentConflictSignal]
 * whose payload runs [block]. Otherwise executes [block] immediately.
 *
 * @param moduleName Identifier for the calling module, published with the signal.
 * @param signal The [EgSignalProvider] used to publish [PaymentConflictSignal] when the TNL conflict is detected.
 * @param isPaypalTnlEnabled Whether PayPal TNL is enabled.
 * @param paymentMethod The payment method selected by the user.
 * @param block The action to execute immediately when no conflict is detected, or later through the signal's payload.
 */
fun runWithPaypalTnlGuard(
    moduleName: String,
    signal: EgSignalProvider,
    isPaypalTnlEnabled: Boolean,
    paymentMethod: AddressDetails2? = null,
    block: () -> Unit
) {
    // A null paymentMethod counts as not BRAINTREE, so with TNL enabled it also publishes the
    // conflict.
    if (isPaypalTnlEnabled && paymentMethod != AddressDetails2.BRAINTREE) {
        signal.publish(
            PaymentConflictSignal(
                moduleName = moduleName,
                payload = PaymentConflictSignalPayload(
                    updatePaymentMethodAction = { block() }
                )
            )
        )
        // block does not run here. It runs only if the payload's updatePaymentMethodAction is
        // invoked.
        return
    }
    block()
}
