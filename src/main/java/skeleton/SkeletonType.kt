package skeleton

/**
 * What a design-system skeleton stands for: a primary or secondary line of text, or a block of
 * content.
 */
enum class SkeletonType {
    PRIMARY_LINE,
    SECONDARY_LINE,
    BLOCK,
}
