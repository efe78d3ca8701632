package app.ui.lines

/**
 * How many lines a text may take before it is cut.
 */
enum class MaxLines(val count: Int) {
    ONE(1),
    UNLIMITED(Int.MAX_VALUE),
}
