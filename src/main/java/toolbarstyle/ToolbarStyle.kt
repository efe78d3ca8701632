package toolbarstyle

/** How a toolbar is drawn: the default style at a size. */
sealed class ToolbarStyle(val size: ToolbarSize) {
    class Default(size: ToolbarSize) : ToolbarStyle(size)
}
