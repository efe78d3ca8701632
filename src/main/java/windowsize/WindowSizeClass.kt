package windowsize

/**
 * The width class of the window, smallest first.
 */
enum class WindowSizeClass {
    EXTRA_SMALL,
    SMALL,
    MEDIUM,
    LARGE,
    EXTRA_LARGE,
}
