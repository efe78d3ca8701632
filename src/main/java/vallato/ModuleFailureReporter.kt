/*
 * Handles a module response that carried no data, outside the load-monitoring composable. It
 * builds the same ModuleErrorEvent and ModuleErrorSignal that the composable's final-failure
 * branch builds, but with an empty error list and no throwable. It sets recoverability through the
 * shared toRecoverability mapping.
 */
package vallato

import app.checkout.signal.FailureSignalPayload
import app.checkout.signal.ModuleErrorSignal
import app.checkout.signal.ModuleTelemetry

import app.content.LineOfBusiness

import com.eg.zenlatro.checkout.common.ModuleErrorEvent
import com.eg.calnovan.providers.TelemetryProvider

import signals.SignalProvider

/**
 * Reports a module whose response came back without data: logs a `null_data` error event
 * and publishes a module error signal with the recoverability of the module level.
 */
fun reportNullData(
    moduleName: String,
    type: String = "default",
    moduleLevel: ModuleLevel,
    lineOfBusiness: LineOfBusiness,
    checkoutSessionId: String?,
    telemetryProvider: TelemetryProvider,
    signalProvider: SignalProvider,
    isBigBatchTnlEnabled: Boolean,
) {
    // The error event is logged before the signal is published, and the big-batch flag is passed
    // into the event's isBetaEnabled field.
    ModuleTelemetry.logError(
        telemetryProvider,
        ModuleErrorEvent(
            moduleName = moduleName,
            variant = type,
            sessionId = checkoutSessionId.orEmpty(),
            lineOfBusiness = lineOfBusiness,
            errorDetails = emptyList(),
            errorMessage = "null_data",
            isBetaEnabled = isBigBatchTnlEnabled,
        )
    )
    // Only CRITICAL yields NON_RECOVERABLE, and every other level is recoverable.
    val recoverability = moduleLevel.toRecoverability()
    signalProvider.publish(
        ModuleErrorSignal(
            moduleName = moduleName,
            payload = FailureSignalPayload(
                errors = emptyList(),
                recoverability = recoverability,
            ),
        ),
    )
}
