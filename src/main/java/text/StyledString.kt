package text

import androidx.compose.ui.text.AnnotatedString

/**
 * A text with styled and linked parts, built with [Builder].
 */
class StyledString(val annotatedString: AnnotatedString) {
    class Builder {
        val builder = AnnotatedString.Builder()

        fun toStyledString(): StyledString = StyledString(builder.toAnnotatedString())
    }
}
