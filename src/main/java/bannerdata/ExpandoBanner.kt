package bannerdata

/**
 * The part of a strategic partnership banner that folds out: whether it starts [expanded], the
 * labels of its toggle in either state and the [details] it shows when open.
 */
data class ExpandoBanner(
    val expanded: Boolean,
    val expandedLabel: String,
    val collapsedLabel: String,
    val details: String?,
)
