/*
 * Lays out one calendar month whose day grid stretches to fill the available height.
 * EGDSStretchyMonth builds the day cards and weekday labels, marks the month for accessibility,
 * and passes a header child and a days child to a custom Layout. The cached measure policy sizes
 * the header at its natural height first. It then gives the days child the height left over, never
 * less than the cell size times the card count, and stacks the two vertically.
 */
package com.renvarix.egds.components.core.composables.calendar.month

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import calendar2.CalendarDates
import calendar2.DayCellSize
import calendar2.ModuleLevel
import calendar2.rememberWeekDays
import calendarcards.ActionHandler
import calendarselection.SelectionState
import calendarsemantics.CalendarSemantics
import java.time.YearMonth
import kotlin.math.max

@Composable
fun EGDSStretchyMonth(
    currentMonth: YearMonth,
    selectionState: SelectionState,
    calendarAttributes: ModuleLevel,
    dates: CalendarDates,
    modifier: Modifier = Modifier,
    showTitle: Boolean = true
) {
    // The smart cast to Stretchy further down relies on this check; any other ratio throws
    // IllegalArgumentException here.
    require(calendarAttributes.dayCellSize.ratio is DayCellSize.Stretchy) {
        "EGDSStretchyMonth should be used for Stretchy aspect ratio"
    }

    // The size of this list is the count passed to the measure policy, so it also sets the days
    // child's minimum height.
    val cards = ActionHandler.cards(
        currentMonth,
        calendarAttributes.cardAttributes,
        dates.days(),
        gapBetweenWeekDays = calendarAttributes.monthHeader.weekdays.spacing
    )
    val weeks = calendarAttributes.monthHeader.weekdays.rememberWeekDays()

    val monthModifier = modifier.semantics(mergeDescendants = false) {
        CalendarSemantics.setMonth(this, currentMonth)
        contentDescription = "Month"
        isTraversalGroup = true
    }

    val measurePolicy = rememberStretchyMonthMeasurePolicy(
        cards = cards.size,
        ratio = calendarAttributes.dayCellSize.ratio
    )

    Layout(
        modifier = monthModifier,
        measurePolicy = measurePolicy,
        content = {
            MonthHeader(
                monthHeader = calendarAttributes.monthHeader,
                currentMonth = currentMonth,
                weeks = weeks,
                showTitle = showTitle
            )

            MonthDays(
                calendarAttributes = calendarAttributes,
                cards = cards,
                selectionState = selectionState
            )
        }
    )
}

/**
 * Keyed on both arguments, so the policy is rebuilt only when the card count or the stretchy ratio
 * changes.
 */
@Composable
fun rememberStretchyMonthMeasurePolicy(
    cards: Int,
    ratio: DayCellSize.Stretchy
): MeasurePolicy = remember(cards, ratio) { stretchyMonthMeasurePolicy(cards, ratio) }

fun stretchyMonthMeasurePolicy(
    cards: Int,
    ratio: DayCellSize.Stretchy
): MeasurePolicy = MeasurePolicy { measurables, constraints ->

    require(measurables.size == 2)

    // The header is measured with minHeight 0 so it takes its natural height, which decides how
    // much height is left for the days.
    val fixedPlaceable = measurables.first().measure(
        constraints.copy(minHeight = 0)
    )

    // The second child fills the remaining height, but is never shorter than one cell per row.
    val stretchyMinHeight = max(
        constraints.maxHeight - fixedPlaceable.height,
        ratio.size.roundToPx() * cards
    )
    // Example: maxHeight 600, header 100, cell 40 px and 5 cards give max(500, 200) = 500. With
    // maxHeight 200 the result is 200, and raising maxHeight keeps min no greater than max.
    val stretchyPlaceable = measurables[1].measure(
        constraints.copy(
            minHeight = stretchyMinHeight,
            maxHeight = max(constraints.maxHeight, stretchyMinHeight)
        )
    )

    val placeables = listOf(fixedPlaceable, stretchyPlaceable)
    val height = placeables.sumOf { it.height }

    // The width is always the full maxWidth, and each child is placed at a y equal to the summed
    // heights of the children above it.
    layout(constraints.maxWidth, height) {
        var y = 0
        placeables.forEach {
            it.place(0, y)
            y += it.height
        }
    }
}
