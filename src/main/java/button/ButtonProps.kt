package button

/** A design-system button's kind ([type]: its style and size), its [text] and its spoken [accessibility] text. */
data class ButtonProps(
    val type: ButtonVariant,
    val text: String? = null,
    val accessibility: String? = null,
)
