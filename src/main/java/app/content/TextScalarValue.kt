package app.content

/**
 * A value of the schema's enum as the server sent it. No file names its values, so each one keeps
 * its raw text, and writing it back sends that text unchanged.
 */
data class TextScalarValue(val rawValue: String) {
    companion object {
        /** Never fails: a value this build does not know is kept as it came. */
        fun safeValueOf(rawValue: String): TextScalarValue = TextScalarValue(rawValue)
    }
}
