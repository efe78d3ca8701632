package toolbar

/** What a toolbar shows: its kind and its navigation button. */
data class ToolbarData(
    val type: ToolbarType,
    val navigationIcon: NavigationContent,
)
