package vallato

/**
 * How a checkout operation's failures are reported to Datadog: the [module] they are reported
 * under, the page-load failure group they count in, and whether every failure is reported or only
 * the final one ([trackAllFailures]).
 */
data class MonitoringConfig(
    val datadogTracker: DatadogTracker,
    val module: String,
    val pageLoadFailureGroup: String,
    val trackAllFailures: Boolean,
)
