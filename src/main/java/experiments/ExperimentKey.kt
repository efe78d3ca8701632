package experiments

/**
 * The experiments the shared UI asks its experiment provider about, each under its id.
 */
enum class ExperimentKey(val id: String) {
    // The checkout confirmation's share banner after a screenshot (no file gives its id).
    ScreenshotSharingCheckoutConfirmation("ScreenshotSharingCheckoutConfirmation"),
    // No file gives this gate's id; the provider is asked under the key's own name.
    QUERY_LATENCY_OPTIMIZATION_FEATURE_GATE("QUERY_LATENCY_OPTIMIZATION_FEATURE_GATE"),
}
