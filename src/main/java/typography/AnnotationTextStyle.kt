package typography

/** The styles of an annotated text (a text with links in it). */
sealed class AnnotationTextStyle {
    /** Body text, its links underlined in the primary colour. */
    class Standard : AnnotationTextStyle()
}
