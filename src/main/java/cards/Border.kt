package cards

/** Whether a design-system card draws its outline. */
enum class Border {
    DEFAULT,
    NONE,
}
