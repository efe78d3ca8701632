/*
 * Resolves a component's type string to a TripBlockType by exact, case-sensitive match, falling
 * back to UNKNOWN.
 */
@file:JvmName("TripBlockTypeKt")

package com.ixrezo.trips.block

import com.eg.android.core.template.models.TemplateComponent

fun TemplateComponent.getTripBlockType(): TripBlockType {
    return TripBlockType.values().firstOrNull { blockType ->
        blockType.type == this.type
    } ?: TripBlockType.UNKNOWN
}
