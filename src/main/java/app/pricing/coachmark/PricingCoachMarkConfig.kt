package app.pricing.coachmark

/**
 * Data class containing all configuration for pricing coach marks.
 *
 * @property subTitle Subtitle text for coach mark
 * @property url URL for the coach mark link
 * @property arrowLocation Arrow position (null for auto-calculated based on layout)
 * @property enableAnimation Whether the coach mark is animated
 */
data class PricingCoachMarkConfig(
    val subTitle: String,
    val url: String,
    val arrowLocation: ArrowLocation?,
    val enableAnimation: Boolean = false
) {
    /**
     * Secondary constructor for simplified coach mark creation.
     *
     * Missing values become empty strings; animation is disabled.
     *
     * @param tnlFields Fields containing coach mark configuration (null for defaults)
     * @param isDarkMode Whether the app is in dark mode (determines URL, defaults to false)
     */
    constructor(
        tnlFields: ModuleTelemetry? = null,
        isDarkMode: Boolean = false
    ) : this(
        subTitle = tnlFields?.subTitle ?: "",
        url = if (isDarkMode) {
            // Dark mode reads only darkModeUrl. If it is missing the result is an empty string,
            // never the light URL.
            tnlFields?.darkModeUrl ?: ""
        } else {
            // isDarkMode defaults to false, so a no-argument call gives an empty subtitle, an
            // empty URL and a null arrow.
            tnlFields?.lightModeUrl ?: ""
        },
        arrowLocation = tnlFields?.arrowLocation,
        enableAnimation = false
    )
}
