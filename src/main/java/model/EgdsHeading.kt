package model

import types.HeadingType

/** A design-system heading: its [text] at a [type] level, with an optional spoken [accessibility] text. */
data class EgdsHeading(
    val text: String,
    val type: HeadingType,
    val accessibility: String? = null,
)
