package shapes

/** The corners of a shimmer placeholder: rounded, or square. */
enum class ShimmerShape {
    ROUNDED,
    SQUARE,
}
