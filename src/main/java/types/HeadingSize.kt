package types

/**
 * The design system's heading sizes, largest first.
 */
enum class HeadingSize {
    H3,
    H4,
    H5,
    H6,
    H7,
}
