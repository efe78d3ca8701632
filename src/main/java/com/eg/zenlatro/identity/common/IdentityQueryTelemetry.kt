package com.eg.zenlatro.identity.common

import app.graphql.Response2
import com.eg.calnovan.providers.TelemetryProvider
import telemetry.TelemetryEvent
import telemetry.TelemetryLevel

/** Logs that the sign-in query [name] answered. */
fun logQuerySuccessEvent(telemetry: TelemetryProvider, name: String) {
    telemetry.log(TelemetryEvent("$name.Success", TelemetryLevel.INFO))
}

/** Logs that the sign-in query [name] failed, with the error it failed with. */
fun logQueryFailureEvent(telemetry: TelemetryProvider, name: String, error: Response2.Error<*>) {
    telemetry.log(TelemetryEvent("$name.Failure", TelemetryLevel.ERROR), message = error.throwable.message, throwable = error.throwable)
}

/** Logs that the sign-in query [name] left the screen in a state it can't show (no answer to show). */
fun logQueryIllegalStateErrorEvent(telemetry: TelemetryProvider, name: String) {
    telemetry.log(TelemetryEvent("$name.IllegalState", TelemetryLevel.ERROR))
}

/** Logs that the sign-in operation [name] answered with a failure of its own (no error to attach). */
fun trackError(telemetry: TelemetryProvider, name: String) {
    telemetry.log(TelemetryEvent("$name.Failure", TelemetryLevel.ERROR))
}
