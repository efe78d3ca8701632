package skeleton

/** The shape of a design-system skeleton: its corners rounded. */
enum class SkeletonShape {
    ROUNDED,
}
