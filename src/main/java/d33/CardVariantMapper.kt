package d33

import cards.CardTheme

/** The card theme of the variant the server gives a loyalty card (its theme's name); primary for any other. */
object CardVariantMapper {
    fun map(variant: String): CardTheme = CardTheme.entries.firstOrNull { it.name.equals(variant, ignoreCase = true) } ?: CardTheme.PRIMARY
}
