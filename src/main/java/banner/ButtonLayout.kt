package banner

/** How a banner lays out its buttons: under each other, or in a row. */
enum class ButtonLayout {
    STACKED,
    INLINE,
}
