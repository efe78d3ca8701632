package dratetec

/** How a strategic partnership banner is drawn: with its image or without. */
data class BannerConfig(val showImage: Boolean = true)
