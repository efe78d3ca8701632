/*
 * Builds the month grid as a column of week rows, where each row's height comes from the day cell
 * size mode: square cells take their height from their width, while stretchy rows share the column
 * height. Each non-null day is drawn by DayCell, which asks the shared SelectionState whether its
 * date is selected and sends taps on enabled days back to it.
 */
package com.renvarix.egds.components.core.composables.calendar.month

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import calendar2.DayCellSize
import calendar2.ModuleLevel
import calendarcards.WeekCard
import calendarselection.SelectionState

/**
 * A calendar month's days: one row per week card, seven cells each (square, or sharing the
 * height the month gets when stretchy, at least the cell size); a chosen day is marked, and a tap
 * on a day that can be chosen goes to the selection.
 */
@Composable
fun MonthDays(calendarAttributes: ModuleLevel, cards: List<WeekCard>, selectionState: SelectionState) {
    // The cell size mode decides both each row's height and each cell's shape below.
    val ratio = calendarAttributes.dayCellSize.ratio
    Column(Modifier.fillMaxWidth().fillMaxHeight()) {
        cards.forEach { card ->
            val rowModifier = when (ratio) {
                is DayCellSize.Stretchy -> Modifier.weight(1f).heightIn(min = ratio.size)
                is DayCellSize.Square -> Modifier
            }
            Row(rowModifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(card.gap)) {
                card.days.forEach { day ->
                    val cell = Modifier.weight(1f).let {
                        // A square cell's height equals its weighted width but never goes under
                        // minHeight; a stretchy cell fills the row, whose weight share of the
                        // column is at least ratio.size.
                        if (ratio is DayCellSize.Square) it.aspectRatio(1f).heightIn(min = ratio.minHeight) else it.fillMaxHeight()
                    }
                    Box(cell, contentAlignment = Alignment.Center) {
                        // A null day keeps an empty weighted box, so the remaining days stay in
                        // their weekday columns.
                        if (day != null) DayCell(day, selectionState)
                    }
                }
            }
        }
    }
}

@Composable
private fun DayCell(day: WeekCard.Day, selectionState: SelectionState) {
    val selected = selectionState.isSelected(day.date)
    val modifier = Modifier
        .let { if (selected) it.background(Color(0xFF1668E3), CircleShape) else it }
        .let { if (day.enabled) it.clickable { selectionState.onDayClick(day.date) } else it }
    Box(modifier, contentAlignment = Alignment.Center) {
        Text(
            day.date.dayOfMonth.toString(),
            color = when {
                // Selection is checked first, so a selected day shows white text even when it is
                // disabled.
                selected -> Color.White
                day.enabled -> Color(0xFF1F1F1F)
                else -> Color(0xFF9AA0A6)
            },
        )
    }
}
