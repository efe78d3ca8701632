/*
 * Reports saved-card failures to both telemetry and the signal provider. reportFailure sends a
 * RequiredDataMissingInQueryException down the non-recoverable path and stops there. It logs any
 * other exception as a module update failure and publishes it as an update signal tagged TOKENIZE.
 * reportNonRecoverableError logs a module error event, then publishes a module error signal marked
 * NON_RECOVERABLE. On each path the telemetry log is written before the signal is published.
 */
package checkout.payment.savedcard

import app.checkout.signal.ErrorCode
import app.checkout.signal.ErrorType
import app.checkout.signal.FailureSignalPayload
import app.checkout.signal.ModuleErrorSignal
import app.checkout.signal.TelemetryLogger
import app.checkout.signal.UpdateSignal
import app.checkout.signal.UpdateSignalPayload
import app.graphql.EGError
import com.eg.zenlatro.checkout.common.ModuleErrorEvent
import com.eg.zenlatro.checkout.common.ModuleUpdateFailureEvent
import com.eg.zenlatro.checkout.common.RequiredDataMissingInQueryException
import com.eg.calnovan.providers.TelemetryProvider
import app.content.LineOfBusiness2 as LineOfBusiness
import signals.EgSignalProvider as SignalProvider

/**
 * Reports errors to the signal provider and telemetry for payment processing failures.
 */
@Suppress("LongParameterList")
fun reportFailure(
    exception: Exception,
    checkoutSessionID: String?,
    telemetryProvider: TelemetryProvider,
    signalProvider: SignalProvider,
    lineOfBusiness: LineOfBusiness = LineOfBusiness.LODGING,
    type: String = "PAYMENT_TYPE_SAVED_CARD",
    moduleName: String,
    bookingIdentifier:String,
) {
    // type and bookingIdentifier are not passed on this path, so a non-recoverable report carries
    // neither of them.
    if (exception is RequiredDataMissingInQueryException) {
        reportNonRecoverableError(
            telemetryProvider = telemetryProvider,
            checkoutSessionID = checkoutSessionID,
            lineOfBusiness = lineOfBusiness,
            exception = exception,
            signalProvider = signalProvider,
            moduleName = moduleName,
        )
        // Returning here keeps the exception from also being logged and published as an update
        // failure.
        return
    }

    // A null session ID is logged as an empty string. A null exception message appears as
    // "unknown_error" in telemetry but as an empty string in the published signal below.
    TelemetryLogger.logError(
        logger = telemetryProvider,
        logEvent = ModuleUpdateFailureEvent(
            linkName = moduleName,
            updateType = type,
            checkoutSessionId = checkoutSessionID.orEmpty(),
            lineOfBusiness = lineOfBusiness,
            errors = emptyList(),
            errorDescription = exception.message ?: "unknown_error",
        ),
        throwable = exception,
    )
    // The TOKENIZE operation name is set for every exception that reaches this point, whatever
    // step actually failed.
    signalProvider.publish(
        signal = UpdateSignal(
            moduleName = moduleName,
            payload = UpdateSignalPayload(
                operationName = ErrorCode.TOKENIZE,
                errorMessage = exception.message.orEmpty(),
                throwable = exception,
                bookingIdentifier = bookingIdentifier
            ),
        ),
    )
}

/**
 * Reports a non-recoverable error when required data is missing from GraphQL query.
 */
@Suppress("LongParameterList")
fun reportNonRecoverableError(
    telemetryProvider: TelemetryProvider,
    checkoutSessionID: String?,
    lineOfBusiness: LineOfBusiness,
    exception: Exception,
    signalProvider: SignalProvider,
    moduleName: String,
) {
    // The event's moduleName field is always "saved_cards", while the caller's moduleName fills
    // linkName. orderId is empty, productCodes is empty and the experiment flag is false on every
    // report.
    TelemetryLogger.logError(
        logger = telemetryProvider,
        logEvent = ModuleErrorEvent(
            linkName = moduleName,
            moduleName = "saved_cards",
            checkoutSessionId = checkoutSessionID.orEmpty(),
            lineOfBusiness = lineOfBusiness,
            orderId = "",
            productCodes = emptyList(),
            errorMessage = exception.message ?: "unknown_error",
            isExperimentEnabled = false,
        ),
        throwable = exception,
    )

    // The error list holds exactly one EGError, whose message is the exception message or an empty
    // string when that message is null.
    signalProvider.publish(
        signal = ModuleErrorSignal(
            moduleName = moduleName,
            payload = FailureSignalPayload(
                throwable = exception,
                error = listOf(
                    EGError(
                        message = exception.message.orEmpty(),
                        locations = emptyList(),
                        attributes = emptyMap(),
                        extensions = emptyMap(),
                    ),
                ),
                type = ErrorType.NON_RECOVERABLE,
            ),
        ),
    )
}
