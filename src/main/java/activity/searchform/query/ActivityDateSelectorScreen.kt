/*
 * Shows a single-date picker for the activity search form. It maps the current picker state into
 * picker data and turns the picker's dismiss and selection callbacks back into internal form
 * actions.
 */
package activity.searchform.query

import activity.searchform.state.ActivitySearchFormInternalAction
import activity.searchform.state.DatePickerState
import androidx.compose.runtime.Composable
import datemapping.DatePickerMapper
import datepicker.DatePickerData
import datepickerui.DefaultComposables
import graphql.PageLocation

@Composable
internal fun ActivityDateSelectorScreen(
    datePickerState: DatePickerState,
    internalAction: (ActivitySearchFormInternalAction) -> Unit,
    pageLocation: PageLocation
) {
    // The picker data is rebuilt on every recomposition from datePickerState.data(), so the picker
    // always reflects the latest state.
    val datePickerData = DatePickerData(
        data = DatePickerMapper.map(datePickerState.data())
    )
    DefaultComposables.DatePicker(
        datePickerData = datePickerData,
        onDismiss = { internalAction(ActivitySearchFormInternalAction.DismissDatePicker) },
        onDateSelected = { _, _, datePickerData ->
            internalAction(ActivitySearchFormInternalAction.DateSelected(datePickerData.selectedDates))
        },
        isRange = false,
        showWishlistIcon = true,
        title = datePickerState.title(),
        pageName = pageLocation.name
    )
}
