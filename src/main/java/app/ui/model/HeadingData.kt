package app.ui.model

import types.HeadingSize

/**
 * What a heading shows: its [text] at its [size], and the text read out in its place when given.
 */
data class HeadingData(
    val text: String,
    val size: HeadingSize,
    val accessibilityText: String? = null,
)
