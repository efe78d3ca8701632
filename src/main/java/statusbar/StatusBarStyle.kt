package statusbar

/**
 * How a screen wants the system status bar: [lightIcons] while dark content (a photo) lies
 * under it, dark icons otherwise.
 */
data class StatusBarStyle(val lightIcons: Boolean)
