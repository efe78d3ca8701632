package unnamed

/**
 * The values [onShown] takes when its caller gives none.
 */
object OnShownDefaults {
    /** No size given: the composable's measured size is checked. */
    val composableSize = ComposableSize(width = 0, height = 0)

    /** The whole screen counts: no border is kept off at any side. */
    val screenBorderRatio = ScreenBorderRatio(left = 0f, top = 0f, right = 0f, bottom = 0f)
}
