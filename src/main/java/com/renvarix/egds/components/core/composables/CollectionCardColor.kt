package com.renvarix.egds.components.core.composables

/** The background of a collection card, by its theme's role. */
enum class CollectionCardColor {
    SURFACE,
    PRIMARY_CONTAINER,
    SECONDARY_CONTAINER,
}
