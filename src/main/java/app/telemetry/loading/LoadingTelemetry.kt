package app.telemetry.loading

import app.graphql.Response
import com.eg.calnovan.providers.TelemetryProvider
import telemetry.ExperimentProvider
import telemetry.TelemetryEvent
import telemetry.reportEvent
import java.util.Locale

/**
 * Reports an error to telemetry provider.
 * Uses custom method to pass additional data
 *
 * @receiver The telemetry provider instance.
 * @param componentName Name of the component reporting the error.
 * @param errorMessage The error message.
 * @param additionalData Additional data to include in the report.
 */
fun TelemetryProvider.reportError(
    componentName: String,
    errorMessage: String,
    additionalData: Map<String, String> = emptyMap()
) {
    reportEvent(
        TelemetryEvent.ErrorEvent(componentName, errorMessage, additionalData)
    )
}

/**
 * Reports the first error of an error result to telemetry provider.
 * Uses custom method to pass additional data
 *
 * @receiver The telemetry provider instance.
 * @param componentName Name of the component reporting the error.
 * @param result Error Response with messages.
 * @param additionalData Additional data to include in the report.
 */
fun TelemetryProvider.reportResultError(
    componentName: String,
    result: Response.ErrorResponse<*>,
    additionalData: Map<String, String> = emptyMap()
) {
    // Only the first error is reported. A null or empty errors list, or a first error with a null
    // message, falls back to "Unknown error".
    val errorMessage = result.errors?.firstOrNull()?.message ?: "Unknown error"

    reportError(
        componentName = componentName,
        errorMessage = errorMessage,
        additionalData = additionalData
    )
}

/**
 * Reports a failure event.
 *
 * @receiver The telemetry provider instance.
 * @param componentName Name of the component reporting the failure.
 * @param reason The failure reason.
 * @param additionalData Additional data to include in the report.
 */
fun TelemetryProvider.reportFailure(
    componentName: String,
    reason: String,
    additionalData: Map<String, String>
) {
    // The component name goes into screenName and the reason into code. Unlike reportError,
    // additionalData has no default here.
    reportEvent(
        TelemetryEvent.FailureEvent(
            screenName = componentName,
            code = reason,
            context = additionalData
        )
    )
}

/**
 * Reports an event for [componentName] with [additionalData].
 */
fun TelemetryProvider.reportEvent(
    componentName: String,
    additionalData: Map<String, String>
) {
    reportEvent(
        TelemetryEvent.GeneralEvent(componentName, additionalData)
    )
}

/**
 * Reports a status event for [componentName] with optional [additionalData].
 */
fun TelemetryProvider.reportStatus(
    componentName: String,
    additionalData: Map<String, String> = emptyMap()
) {
    reportEvent(
        TelemetryEvent.StatusEvent(componentName, additionalData)
    )
}

/**
 * Builds a map with the milliseconds elapsed since [loadingStart], or "-1" when it is null.
 */
fun loadingDurationMap(loadingStart: Long?): Map<String, String> {
    // A null start still produces the key, with the value "-1". This uses wall-clock time, so the
    // difference can be negative if the device clock moves back.
    val loadingDurationString = loadingStart?.let {
        val loadingDuration = System.currentTimeMillis() - it
        loadingDuration.toString()
    } ?: "-1"
    return mapOf("loadingDuration" to loadingDurationString)
}

/**
 * Builds a map with the seconds elapsed since [loadingStart], formatted with two decimals.
 */
fun loadingDurationInSecondsMap(loadingStart: Long): Map<String, String> {
    // Dividing by 1000f keeps the fraction, and Locale.US keeps the decimal separator a dot on
    // every device. For example, 1234 ms gives "1.23".
    val loadingDuration =
        String.format(
            Locale.US,
            "%.2f",
            (System.currentTimeMillis() - loadingStart) / 1000f
        )
    return mapOf(
        "loadingDurationInSeconds" to loadingDuration.toString()
    )
}

/**
 * Reports a [TelemetryEvent.ErrorEvent] or [TelemetryEvent.LoadTimeEvent] depending on whether
 * [errorMessage] has a value. Nothing is reported unless the load time experiment is enabled
 * for [experimentProvider].
 */
fun TelemetryProvider.reportLoadTime(
    componentName: String,
    loadingStart: Long,
    errorMessage: String?,
    experimentProvider: ExperimentProvider?
) {
    val isEnableExperiment = isLoadTimeReportingEnabled(
        experimentProvider = experimentProvider
    )

    // When the experiment is off, nothing is sent, including errors.
    if (isEnableExperiment) {
        reportEvent(
            if (errorMessage == null) {
                TelemetryEvent.LoadTimeEvent(
                    componentName,
                    loadingDurationInSecondsMap(loadingStart)
                )
            } else {
                // Any non-null message, even an empty one, makes this an error event, and the
                // duration still goes along as context.
                TelemetryEvent.ErrorEvent(
                    screenName = componentName,
                    code = errorMessage,
                    context = loadingDurationInSecondsMap(loadingStart)
                )
            },
        )
    }
}
