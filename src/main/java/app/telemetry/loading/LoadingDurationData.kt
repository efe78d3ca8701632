package app.telemetry.loading

/**
 * The extras that a loading telemetry event carries about how long its load took: the
 * milliseconds since [startTime] under "loadingDuration", or "-1" when no start was recorded
 * (as LoadingTelemetry's loadingDurationMap gives them).
 */
fun getLoadingDurationData(startTime: Long?): Map<String, String> =
    mapOf("loadingDuration" to (startTime?.let { (System.currentTimeMillis() - it).toString() } ?: "-1"))
