package graphql

/**
 * The affiliate account confirmation's failure answer: the banner it shows and the impressions it
 * reports. Its callers read neither part's fields.
 */
data class ConfirmAccountFailure(
    val banner: Banner?,
    val impressions: List<Impression>?,
) {
    /** The failure's banner. */
    class Banner

    /** One impression the failure reports. */
    class Impression
}
