package telemetry

import com.eg.calnovan.providers.TelemetryProvider

/** Logs the error of [config] through [telemetryProvider]: an error event named after its screen, with its message. */
fun logErrorWith(telemetryProvider: TelemetryProvider, config: ObreVioConfig.ErrorConfig) {
    telemetryProvider.log(
        TelemetryEvent(config.screen, TelemetryLevel.ERROR),
        mapOf("screen" to config.screen),
        message = config.throwable,
    )
}
