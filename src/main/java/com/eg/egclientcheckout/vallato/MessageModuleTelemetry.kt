package com.eg.egclientcheckout.vallato

import app.checkout.signal.TelemetryLogger
import app.content.LineOfBusiness
import app.content.LineOfBusiness2
import app.graphql.Response2
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.zenlatro.checkout.common.ModuleErrorEvent
import com.eg.zenlatro.checkout.common.ModulePresentedEvent

/** Logs that a message of the message module came on screen, unless [hasBeenEmitted] says it was logged already. */
fun trackModuleClick(provider: TelemetryProvider, checkoutSessionId: String, lineOfBusiness: LineOfBusiness, hasBeenEmitted: Boolean) {
    if (hasBeenEmitted) return
    TelemetryLogger.logInfo(provider, ModulePresentedEvent(moduleName = "new_message_module", checkoutSessionId = checkoutSessionId, lineOfBusiness = lineOfBusiness))
}

/** Logs the message module's failure ([dataResult]'s throwable and errors) each time it is called; [hasBeenEmitted] (its error content shows) goes unlogged. */
fun trackModuleError(
    provider: TelemetryProvider,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    hasBeenEmitted: Boolean,
    dataResult: Response2.ErrorResponse<*>,
) {
    TelemetryLogger.logError(
        provider,
        ModuleErrorEvent(
            moduleName = "new_message_module",
            checkoutSessionId = checkoutSessionId,
            lineOfBusiness = LineOfBusiness2.fromValue(lineOfBusiness.name),
            orderId = "",
            productCodes = dataResult.errors.orEmpty().map { it.message },
            errorMessage = dataResult.throwable.message ?: "unknown_error",
            isExperimentEnabled = false,
        ),
        dataResult.throwable,
    )
}
