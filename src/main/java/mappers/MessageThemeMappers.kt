package mappers

import com.renvarix.egds.components.core.composables.CollectionCardVariant
import icontokens.ColorTokens
import icontokens.IconTokens

/** The card variant of a message's status label theme ("outlined", "highlighted"; filled for others). */
fun toCardVariant(theme: String): CollectionCardVariant = when (theme.lowercase()) {
    "outlined" -> CollectionCardVariant.OUTLINED
    "highlighted", "emphasis" -> CollectionCardVariant.HIGHLIGHTED
    else -> CollectionCardVariant.FILLED
}

/** The icon colour of a server-given theme ("positive", "negative", "emphasis"; the default for others). */
fun toIconColor(theme: String): ColorTokens = when (theme.lowercase()) {
    "positive", "success" -> ColorTokens.POSITIVE
    "negative", "critical", "error" -> ColorTokens.NEGATIVE
    "emphasis" -> ColorTokens.EMPHASIS
    else -> ColorTokens.DEFAULT
}

/** The icon size of a server-given size ("small", "large"; medium for others). */
fun toIconSize(size: String): IconTokens = when (size.lowercase()) {
    "small" -> IconTokens.SMALL
    "large", "xlarge" -> IconTokens.LARGE
    else -> IconTokens.MEDIUM
}
