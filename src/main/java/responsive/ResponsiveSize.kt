package responsive

/** The width class of the window a component is drawn in, from a phone's (SMALL) to a wide tablet's (EXTRA_LARGE). */
enum class ResponsiveSize {
    SMALL,
    MEDIUM,
    LARGE,
    EXTRA_LARGE,
}
