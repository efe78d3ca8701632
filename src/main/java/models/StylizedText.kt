package models

import typography.TextWeight

/**
 * A text as the server styles it: its [text], what screen readers say of it, its weight, its
 * size (a design-system size token such as "font__size__400") and its theme (a TextTheme name).
 */
data class StylizedText(
    val text: String,
    val accessibility: String?,
    val fontWeight: TextWeight,
    val size: String?,
    val theme: String?,
) {
    companion object {
        const val FIELDS: String = "text accessibility weight size theme"

        /** The text from its object in an answer (an unknown weight reads as normal). */
        fun from(map: Map<String, Any?>): StylizedText = with(app.graphql.ResponseMaps) {
            StylizedText(
                text = map.string("text"),
                accessibility = map.stringOrNull("accessibility"),
                fontWeight = TextWeight.entries.firstOrNull { it.name == map["weight"] } ?: TextWeight.NORMAL,
                size = map.stringOrNull("size"),
                theme = map.stringOrNull("theme"),
            )
        }
    }
}
