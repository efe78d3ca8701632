package telemetry

/**
 * How grave a [TelemetryEvent] is.
 */
enum class TelemetryLevel {
    INFO,
    ERROR,
}
