package models

import fragments.PropertyTypesFilterData

/**
 * A card of a grid section.
 */
sealed interface CardModel {
    /**
     * A property type's card in the section named [sectionName]: the card, the badge, subtitle,
     * image and spoken text that a section may add to it (none that it leaves empty), and the
     * action of choosing it.
     */
    data class Item(
        val sectionName: String,
        val card: PropertyTypesFilterData.Card,
        val badge: String?,
        val subtitle: String?,
        val imageUrl: String?,
        val accessibility: String?,
        val action: PropertyTypesFilterData.Action?,
    ) : CardModel
}
