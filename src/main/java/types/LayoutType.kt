package types

/**
 * How a message's call-to-action buttons are laid out: in a row that wraps, or stacked one under
 * another.
 */
enum class LayoutType {
    INLINE,
    STACKED,
}
