package telemetry

/** What a component reports to telemetry. */
sealed class ObreVioConfig {
    /** An error on [screen], with the error's message as [throwable]. */
    data class ErrorConfig(val screen: String, val throwable: String) : ObreVioConfig()
}
