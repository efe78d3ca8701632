/*
 * Lays out a single child and, while the loaded check returns false, forces it to the height last
 * measured while loaded, so its space stays fixed across loading states. The height lives in
 * remembered state that every loaded measure pass overwrites; until the first loaded pass it is 0,
 * and the child is measured freely.
 */
package com.eg.zenlatro.checkout.common.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

@Composable
fun StableHeightLayout(
    isLoadedState: () -> Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Height of the child from the last measurement taken while loaded
    var measuredHeight by remember { mutableStateOf(0) }

    return Layout(
        content = content,
        modifier = modifier,
        measurePolicy = object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // More than one child throws; no child gives a 0×0 layout.
                if (measurables.size > 1) {
                    throw IllegalStateException("StableHeightLayout should have only one child composable")
                }

                if (measurables.isEmpty()) {
                    return this.layout(0, 0) {}
                }

                // Example: a loaded pass measures 240 px; on a later unloaded pass the child gets
                // min and max height 240, whatever its content wants. Width constraints pass
                // through unchanged.
                val placeable: Placeable = if (!isLoadedState() && measuredHeight > 0) {
                    measurables.first().measure(
                        constraints.copy(
                            minWidth = constraints.minWidth,
                            maxWidth = constraints.maxWidth,
                            minHeight = measuredHeight,
                            maxHeight = measuredHeight
                        )
                    )
                } else {
                    measurables.first().measure(constraints)
                }

                // isLoadedState is read again after measuring, so an unloaded pass never
                // overwrites the stored height.
                if (isLoadedState()) {
                    measuredHeight = placeable.height
                }

                return this.layout(
                    width = placeable.width,
                    height = placeable.height
                ) { placeable.place(0, 0) }
            }
        }
    )
}
