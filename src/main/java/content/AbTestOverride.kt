package content

/** An A/B test bucket that a request asks the server to use: the [bucket] of the test [id]. */
data class AbTestOverride(val bucket: Int, val id: String)
