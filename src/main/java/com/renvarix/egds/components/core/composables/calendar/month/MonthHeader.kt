/*
 * Renders an optional month-and-year title above a row of weekday labels, with alignment, year
 * order and spacing from the header attributes.
 */
package com.renvarix.egds.components.core.composables.calendar.month

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import calendar2.EGDSMonthHeaderAttributes
import calendar2.QueryConfig
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

/**
 * A calendar month's header: its title (month and year, the year first when asked; left out when
 * hidden or not [showTitle]) and the weekday labels [weeks], spaced as the weekdays ask.
 */
@Composable
fun MonthHeader(monthHeader: EGDSMonthHeaderAttributes, currentMonth: YearMonth, weeks: List<String>, showTitle: Boolean) {
    Column(Modifier.fillMaxWidth()) {
        val title = monthHeader.monthTitle
        // Both showTitle and isVisible must be true for the title to appear.
        if (showTitle && title.isVisible) {
            // The full month name comes from the device's default locale, not from the attributes.
            val month = currentMonth.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
            // Only QueryConfig.CENTER centres the title; any other alignment value falls back to
            // start.
            Text(
                text = if (title.displayYearFirst) "${currentMonth.year} $month" else "$month ${currentMonth.year}",
                modifier = Modifier.fillMaxWidth(),
                textAlign = if (title.alignment == QueryConfig.CENTER) TextAlign.Center else TextAlign.Start,
                fontWeight = FontWeight.Bold,
            )
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(monthHeader.weekdays.spacing)) {
            // Each label takes an equal weight, so the labels line up with MonthDays' cells only
            // when their count and spacing match the week card's days and gap.
            weeks.forEach { Text(it, Modifier.weight(1f), textAlign = TextAlign.Center, fontSize = 12.sp) }
        }
    }
}
