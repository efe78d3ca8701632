/*
 * Shows the estimator's date range field as a tappable label and value, and on tap opens a
 * Material 3 date range picker dialog. A local open flag drives the dialog: a tap on the column
 * sets it, and both dismissing and confirming clear it. Confirmed picker millis are turned into
 * UTC LocalDates before they reach onSelected.
 */
package tripcostdata

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * The date range field of the trip cost estimator: its label and the chosen dates (or its
 * placeholder); a tap opens a date range picker whose confirmed range goes to [onSelected].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalendarEntry(
    modifier: Modifier = Modifier,
    field: TravelGuideRecommendationData.DateRangeField,
    dateRange: DateRange?,
    onSelected: (DateRange) -> Unit,
) {
    // Kept with remember only, not rememberSaveable, so the flag lasts only as long as this
    // composition.
    var open by remember { mutableStateOf(false) }
    Column(modifier.clickable { open = true }) {
        Text(field.label, fontSize = 12.sp)
        // With no range yet, the placeholder shows, or nothing when it is null; dates print in ISO
        // form, e.g. "2024-05-01 - 2024-05-08".
        Text(dateRange?.let { "${it.start} - ${it.end}" } ?: field.placeholder.orEmpty())
    }
    if (open) {
        // Created anew each time the dialog opens, so the picker starts with nothing selected
        // rather than the current dateRange.
        val state = rememberDateRangePickerState()
        DatePickerDialog(
            onDismissRequest = { open = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        open = false
                        val start = state.selectedStartDateMillis
                        val end = state.selectedEndDateMillis
                        // Only a whole range (both ends chosen) is taken.
                        if (start != null && end != null) onSelected(DateRange(start.toDate(), end.toDate()))
                    },
                ) { Text("OK") }
            },
        ) {
            DateRangePicker(state)
        }
    }
}

/**
 * Reads the millis in UTC, so the chosen day is kept; e.g. 86400000 gives 1970-01-02.
 */
private fun Long.toDate(): LocalDate = Instant.ofEpochMilli(this).atZone(ZoneOffset.UTC).toLocalDate()
