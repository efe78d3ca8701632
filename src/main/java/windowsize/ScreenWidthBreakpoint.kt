package windowsize

/** The screen width (in dp) from which a layout counts as the next size up. */
enum class ScreenWidthBreakpoint(val widthDp: Int) {
    COMPACT(600),
}
