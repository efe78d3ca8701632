package com.renvarix.egds.components.core.composables

/** How a collection card is drawn: filled, outlined, or highlighted (the primary container). */
enum class CollectionCardVariant {
    FILLED,
    OUTLINED,
    HIGHLIGHTED,
}
