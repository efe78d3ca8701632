package app.pricing.coachmark

/**
 * The coach mark's configured fields: its subtitle, the image URL for each theme and an arrow
 * location (null leaves it to the layout).
 */
data class ModuleTelemetry(
    val subTitle: String?,
    val lightModeUrl: String?,
    val darkModeUrl: String?,
    val arrowLocation: ArrowLocation?,
)
