package experiments

/**
 * The experiments the shared UI asks its experiment provider about, each under its id.
 */
enum class ExperimentKey(val id: String) {
    // No file gives this gate's id; the provider is asked under the key's own name.
    QUERY_LATENCY_OPTIMIZATION_FEATURE_GATE("QUERY_LATENCY_OPTIMIZATION_FEATURE_GATE"),
    // The inbox's experiments; no file gives their ids either, so each is asked under its own name.
    VrboInboxArrivalConfirmationV2("VrboInboxArrivalConfirmationV2"),
    InboxPaymentsHandlerCleanUp("InboxPaymentsHandlerCleanUp"),
}
