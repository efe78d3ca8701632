package models

import androidx.compose.ui.text.TextStyle
import types.HeadingSize

/**
 * A text to draw: the text itself, the heading size it is drawn at (when the caller gives one
 * here rather than beside it) and a style that overrides the size's.
 */
data class TextModel(
    val text: String,
    val styleType: HeadingSize? = null,
    val customStyle: TextStyle? = null,
)
