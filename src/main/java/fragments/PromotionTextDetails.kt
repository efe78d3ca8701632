package fragments

/**
 * A promotion's texts: its [graphic] (an icon), [heading] and [message].
 */
data class PromotionTextDetails(
    val graphic: Graphic?,
    val heading: String?,
    val message: String?,
) {
    data class Graphic(val fragments: Fragments)

    data class Fragments(val icon: Icon?)

    /** The icon's token (its drawable's name) and the text read out for it. */
    data class Icon(val token: String, val description: String?)
}
