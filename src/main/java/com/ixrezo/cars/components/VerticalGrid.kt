/*
 * Places children in a fixed number of equal-width columns. Child i goes to column i % columns, so
 * items are dealt round-robin and each column stacks its items from the top. Measurement sums each
 * column's height to size the grid by its tallest column, and placement repeats the same walk to
 * stack items.
 */
package com.ixrezo.cars.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

@Composable
fun VerticalGrid(
    modifier: Modifier = Modifier,
    columns: Int = 2,
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // Integer division drops the remainder: maxWidth 100 with 3 columns gives 33 per
                // column, leaving 1px unused on the right.
                val columnWidth = constraints.maxWidth / columns
                val itemConstraints = constraints.copy(minWidth = columnWidth, maxWidth = columnWidth)

                // Each child is forced to exactly the column width but keeps the parent's height
                // limits.
                val placeables = measurables.map { it.measure(itemConstraints) }

                val columnHeights = Array(columns) { 0 }
                placeables.forEachIndexed { index, placeable ->
                    val column = index % columns
                    // With 5 children and 2 columns, column 0 sums children 0, 2 and 4, and column
                    // 1 sums children 1 and 3.
                    columnHeights[column] += placeable.height
                }

                val maxHeight = columnHeights.maxOrNull() ?: constraints.minHeight

                // Cap the height at maxHeight
                val height = maxHeight.coerceAtMost(constraints.maxHeight)

                return layout(constraints.maxWidth, height) {
                    // The running y offsets mirror the columnHeights sums, so each child sits
                    // directly under the previous child in its column.
                    val yPositions = Array(columns) { 0 }
                    placeables.forEachIndexed { index, placeable ->
                        val column = index % columns
                        placeable.place(
                            x = column * columnWidth,
                            y = yPositions[column]
                        )
                        yPositions[column] += placeable.height
                    }
                }
            }
        }
    )
}
