package app.card.actions

/**
 * Data class to hold the state of the Communication Center
 */
@Deprecated("")
data class FenroNixAppContext(
    val isInternetAvailable: Boolean,
    val shouldDisplayPushOptInReminder: Boolean,
)
