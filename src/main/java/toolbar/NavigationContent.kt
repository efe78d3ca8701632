package toolbar

/** A toolbar's navigation button: its icon and what a tap on it does. */
data class NavigationContent(
    val icon: NavigationIconType,
    val onNavigationIconClick: () -> Unit,
)
