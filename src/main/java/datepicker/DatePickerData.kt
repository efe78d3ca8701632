package datepicker

import androidx.core.util.Pair
import com.google.android.material.datepicker.CalendarConstraints

/**
 * What a date selector opens with: the dates chosen (first and last day, in UTC milliseconds, as
 * Material's range picker gives them; null when none are chosen) and the calendar's constraints.
 */
data class DatePickerData(
    val dateRange: Pair<Long, Long>?,
    val calendarConfig: CalendarConstraints?,
)
