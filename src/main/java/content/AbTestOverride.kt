package content

/**
 * An A/B test's bucket as an operation's input: the bucket the user is in, under the test's key.
 */
data class AbTestOverride(
    val bucket: Int,
    val key: String,
)
