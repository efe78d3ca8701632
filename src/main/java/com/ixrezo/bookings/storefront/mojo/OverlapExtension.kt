/*
 * Renders two groups of element children, a header and a main group, in one custom layout where
 * the main group is shifted so that it overlaps the header. The direction, the number of divisions
 * and the overlap offset come from the layout data. The measure policy measures the first two
 * measurables with measureChildren and works out the main group's position. In the vertical
 * direction, calculateOffset slices the header's measured height into divisions. In the horizontal
 * direction, the available width is sliced into divisions inside the policy itself. The header is
 * placed before the main group, so the main group draws over it.
 */
package com.ixrezo.bookings.storefront.mojo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import ge4.ElementChildrenRenderer

@Composable
fun OverlapExtension(
    data: OverlapLayoutData,
    render: Map<String, Any> = emptyMap(),
    onAction: (Any) -> Unit = {},
) {
    // Defaults when the data leaves a value null: vertical direction, one division and no overlap
    // offset.
    val direction = data.overlapV1.direction ?: "vertical"
    val divisions = data.overlapV1.divisions?.toInt() ?: 1
    val overlapOffset = data.overlapV1.overlapOffset?.toInt() ?: 0

    val mainChildren = data.children.main
    val headerChildren = data.children.header

    // If either group is empty, nothing at all is emitted.
    if (headerChildren.isEmpty() || mainChildren.isEmpty()) return

    val measurePolicy =
        remember(direction, divisions, overlapOffset) {
            object : MeasurePolicy {
                override fun MeasureScope.measure(
                    measurables: List<Measurable>,
                    constraints: Constraints,
                ): MeasureResult {
                    // With fewer than two measurables there is nothing to overlap, so the layout
                    // is an empty 0x0 box.
                    if (measurables.size < 2) return layout(0, 0) {}

                    val (headerPlaceable, mainPlaceable) =
                        measureChildren(
                            direction,
                            measurables[0] to measurables[1],
                            constraints,
                            divisions,
                            overlapOffset,
                        )

                    // Horizontal offsets are based on the available width, not on the header's measured width.
                    val (offsetX, offsetY) =
                        if (direction == "horizontal") {
                            // For example, with maxWidth 400, divisions 4 and overlapOffset 2, the
                            // division width is 100 and the main group starts at x = 100.
                            val divisionWidth = constraints.maxWidth / divisions.coerceAtLeast(1)
                            (overlapOffset - 1) * divisionWidth to 0
                        } else {
                            calculateOffset(
                                direction,
                                divisions,
                                overlapOffset,
                                headerPlaceable.width,
                                headerPlaceable.height,
                            )
                        }

                    // Horizontal layouts always take the full maximum width, because the main
                    // group's offset is measured against that width.
                    val containerWidth =
                        if (direction == "horizontal") constraints.maxWidth else maxOf(headerPlaceable.width, mainPlaceable.width)
                    val containerHeight =
                        if (direction == "vertical") {
                            // The vertical height counts the main group's downward shift, so the
                            // main group is not cut off below the header.
                            maxOf(headerPlaceable.height, mainPlaceable.height + offsetY)
                        } else {
                            maxOf(headerPlaceable.height, mainPlaceable.height)
                        }

                    return layout(containerWidth, containerHeight) {
                        // Placement order sets draw order, so the main group, which is placed
                        // after the header, is drawn on top of it.
                        headerPlaceable.place(0, 0)
                        mainPlaceable.place(offsetX, offsetY)
                    }
                }
            }
        }

    Layout(
        content = {
            ElementChildrenRenderer(headerChildren, render = render, onAction = onAction)
            ElementChildrenRenderer(mainChildren, render = render, onAction = onAction)
        },
        measurePolicy = measurePolicy,
    )
}

private fun measureChildren(
    direction: String,
    measurables: Pair<Measurable, Measurable>,
    constraints: Constraints,
    divisions: Int,
    overlapOffset: Int,
): Pair<Placeable, Placeable> {
    val (headerMeasurable, mainMeasurable) = measurables

    return if (direction == "horizontal") {
        // Using coerceAtLeast(1) keeps the division from failing when divisions is zero or
        // negative.
        val divisionWidth = (constraints.maxWidth / divisions.coerceAtLeast(1))
        // With maxWidth 400, divisions 4 and overlapOffset 2, the header is capped at 200 and the
        // main group at (4 - 2 + 1) * 100 = 300, so the two overlap between x = 100 and x = 200.
        val headerMaxWidth = (overlapOffset * divisionWidth).coerceAtLeast(0)
        val mainMaxWidth = ((divisions - overlapOffset + 1) * divisionWidth).coerceAtLeast(0)

        headerMeasurable.measure(constraints.copy(minWidth = 0, maxWidth = headerMaxWidth, minHeight = 0)) to
                mainMeasurable.measure(constraints.copy(minWidth = 0, maxWidth = mainMaxWidth, minHeight = 0))
    } else {
        // Vertical children keep the incoming maximum sizes and only drop the minimums.
        headerMeasurable.measure(constraints.copy(minWidth = 0, minHeight = 0)) to
                mainMeasurable.measure(constraints.copy(minWidth = 0, minHeight = 0))
    }
}

private fun calculateOffset(
    direction: String,
    divisions: Int,
    overlapOffset: Int,
    headerWidth: Int,
    headerHeight: Int,
): Pair<Int, Int> {
    return when (direction) {
        "vertical" -> {
            // With headerHeight 300, divisions 3 and overlapOffset 2, the main group is shifted
            // down by 200; a zero or negative number of divisions gives no shift.
            val divisionHeight = if (divisions > 0) headerHeight / divisions else 0
            0 to (overlapOffset * divisionHeight)
        }

        "horizontal" -> {
            val divisionWidth = if (divisions > 0) headerWidth / divisions else 0
            (overlapOffset * divisionWidth) to 0
        }

        else -> 0 to 0
    }
}
