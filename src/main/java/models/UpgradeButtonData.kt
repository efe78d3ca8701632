package models

/**
 * The force-upgrade screen's button: its [label], its spoken [accessibility] text, and the server's
 * tracking payload sent when it is tapped ([action]).
 */
data class UpgradeButtonData(
    val label: String,
    val accessibility: String?,
    val action: String?,
)
