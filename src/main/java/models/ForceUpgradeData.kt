package models

/**
 * What the force-upgrade screen shows: its [header] and [body] text, an image ([imageRes]) with an
 * icon over it ([iconRes]), the upgrade button ([buttonData]), and the id under which the screen's
 * impression is tracked ([impressionTracking]).
 */
data class ForceUpgradeData(
    val header: String,
    val body: String,
    val imageRes: Int,
    val iconRes: Int,
    val buttonData: UpgradeButtonData,
    val impressionTracking: String,
)
