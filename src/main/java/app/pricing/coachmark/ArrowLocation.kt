package app.pricing.coachmark

/**
 * Where the coach mark's arrow points from its bubble.
 */
enum class ArrowLocation {
    TOP_RIGHT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT,
}
