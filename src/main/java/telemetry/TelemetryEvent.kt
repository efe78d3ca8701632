package telemetry

/**
 * A named telemetry record: [name] says what happened, [level] how grave it is.
 */
data class TelemetryEvent(
    val name: String,
    val level: TelemetryLevel,
)
