package composables

import textstyle.TextAlignment

/** A text to draw, lined up as given. */
data class TextModel(val text: String, val textAlign: TextAlignment)
