package propertycards

/** A lodging card of the search results that a card strip shows, by the property's [id]. */
data class PropertyCardData(val id: String)
