package com.ixrezo.productdetails.data

/**
 * A component's top edge in window pixels and its height.
 */
data class ComponentLayoutPos(
    val yPosition: Float,
    val heightInPx: Int,
)
