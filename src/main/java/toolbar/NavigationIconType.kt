package toolbar

/** The icon of a toolbar's navigation button. */
enum class NavigationIconType {
    BACK,
}
