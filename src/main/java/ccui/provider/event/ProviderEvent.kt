package ccui.provider.event

/**
 * What put the conversation provider into its error state.
 */
enum class ProviderEvent {
    RUN_FAILED,
    RUN_ERROR_ENCOUNTERED,
    NO_MESSAGE_FOR_ACTIVITY_DELTA,
    UNKNOWN_FAILURE,
    SEND_MESSAGE_FAILED,
}
