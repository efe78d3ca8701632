/*
 * Defines a layout modifier that measures its child with the incoming constraints and reports that
 * same size. Surrounding layout is therefore unaffected while the child stays unplaced.
 */
package com.ixrezo.packages.psr.common.sharedUI.modifier

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

// Keeps the measured size but never places the content
private object Invisible : LayoutModifier {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // Width and height come straight from the child's measurement, so a 40x20 child still
        // reserves a 40x20 slot.
        return measurable.measure(constraints).let { placeable ->
            layout(
                width = placeable.width,
                height = placeable.height,
            ) {}
        }
    }
}
