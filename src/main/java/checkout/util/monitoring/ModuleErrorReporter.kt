/*
 * Writes one error log through MonitoringLogger and then publishes one failure signal for the same
 * module, and both are built only from the arguments passed in.
 */
package checkout.util.monitoring

import com.eg.calnovan.providers.TelemetryProvider

import app.checkout.signal.ConfirmationSignal
import app.checkout.signal.FailureSignalPayload

import app.content.LineOfBusiness

import signals.EgSignalProvider

import logging.ModuleErrorLog
import logging.MonitoringLogger

/**
 * Reports a module that returned no data to monitoring and the signal source.
 */
fun reportModuleError(
    moduleName: String,
    type: String = "default",
    moduleLevel: ModuleLevel,
    lineOfBusiness: LineOfBusiness,
    checkoutSessionId: String?,
    telemetryProvider: TelemetryProvider,
    signalProvider: EgSignalProvider,
) {
    // The fixed "null_data" message and the empty error list mark a missing-data case rather than
    // a thrown error, and a null session id is logged as an empty string.
    MonitoringLogger.logError(
        telemetryProvider = telemetryProvider,
        loggable = ModuleErrorLog(
            moduleName = moduleName,
            type = type,
            checkoutSessionId = checkoutSessionId.orEmpty(),
            lineOfBusiness = lineOfBusiness,
            errorMessages = emptyList(),
            fullErrorMessage = "null_data",
        ),
    )
    // The payload carries no error list, and its recoverability follows toErrorRecoverability, so
    // only CRITICAL modules are sent as NON_RECOVERABLE.
    signalProvider.publish(
        ConfirmationSignal(
            moduleName = moduleName,
            payload = FailureSignalPayload(
                error = emptyList(),
                type = moduleLevel.toErrorRecoverability(),
            ),
        ),
    )
}
