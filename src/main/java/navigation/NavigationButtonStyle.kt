package navigation

/** The style of a navigation button at a size. */
sealed class NavigationButtonStyle(val size: NavigationButtonSize) {
    class Standard(size: NavigationButtonSize) : NavigationButtonStyle(size)
}
