package unnamed

/**
 * A composable's size in pixels, as [onShown] checks it against the screen.
 */
data class ComposableSize(val width: Int, val height: Int)
