/*
 * Shows a date picker for changing a trip's dates and sends the chosen dates to the backend as a
 * change-dates mutation. The composable builds a DatePickerState from the post-ancillary view
 * model, seeds a calendar state from that state's existing selection, and hands both to
 * DatePickerCalendar. Picking a date tracks the close action and dismisses the calendar,
 * submitting scrolls to the month of the last selected date, and a changed selection tracks the
 * submit action and calls submitSelectedDates. That function turns the first and last selected
 * dates into a range, runs the mutation through the trip view model, and for each response reports
 * telemetry, tracks toast analytics and hands results to onResult. A start time set on the loading
 * response is shared with the later success or error branch so the request's duration can be
 * reported.
 */
package app.trips.changedates

import analytics.TrackingEvent
import analyticsmapper.toAnalyticsEvent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import calendar.CalendarState
import calendar.SelectionState
import calendar.rememberCalendarState
import com.eg.calnovan.providers.TelemetryProvider
import datepicker.DatePickerCalendar
import fragments.PostAncillaryViewModel
import header.ListingsHeaderConfig
import java.time.YearMonth
import kotlinx.coroutines.launch
import listings.ListingsHeaderArgs
import mutations.ChangeDatesMutation
import network.Response
import pc.w0_2
import providers.LocalTelemetryProvider
import providers.currentContextInput
import results.SuccessResult
import results.TripsResult
import results.TripsViewResult
import selectionmode.SelectionMode
import telemetry.reportEvent
import telemetry.reportResultError
import telemetry.reportStatus
import telemetrytags.tags
import tracking.Tracking
import trackingutils.trackAnalytics
import types.ContextInput
import app.content.DateInput
import app.content.DateRangeInput
import types.ResponseStatus
import viewmodel.TripViewModel
import views.TripsViewArgs

@Composable
internal fun TripsChangeDatesCalendar(
    viewModel: TripViewModel,
    sellaToDatePickerAttributes: PostAncillaryViewModel,
    tracking: Tracking,
    dismissCalendar: () -> Unit,
    onResult: (List<TripsResult<*>>) -> Unit,
    getDuration: (Long?) -> Map<String, String> = { emptyMap() },
    tripId: String,
    itemIds: List<String>,
    telemetryComponentName: String
) {
    val contextInput = currentContextInput()
    val telemetryProvider = LocalTelemetryProvider.current
    // Keyed on the attributes object, so the picker state is rebuilt only when a different object
    // is passed, not on every recomposition.
    val datePickerState = remember(sellaToDatePickerAttributes) {
        DatePickerState(sellaToDatePickerAttributes)
    }
    val coroutineScope = rememberCoroutineScope()
    val selectionMode = if (datePickerState.isSingle()) SelectionMode.SINGLE else SelectionMode.RANGE
    val calendarState = rememberCalendarState(
        selectionState = if (datePickerState.selection().isNotEmpty()) {
            SelectionState(
                selectedDates = datePickerState.selection(),
                isSingle = datePickerState.isSingle()
            )
        } else {
            SelectionState()
        },
        selectionMode = selectionMode,
        initialMonth = datePickerState.minDate(),
        showMonthIndicator = true
    )
    // Only the close and submit actions' analytics are used below.
    val actions = sellaToDatePickerAttributes.content.actions
    DatePickerCalendar(
        data = datePickerState.graph(),
        config = datePickerState.config(),
        modifier = Modifier.fillMaxWidth(),
        state = calendarState,
        listConfig = datePickerState.listState(),
        headerArgs = ListingsHeaderConfig(ListingsHeaderArgs.SCROLLING),
        style = datePickerState.style(),
        onDateSelected = {
            trackAnalytics(tracking, actions.closeAction.analytics)
            dismissCalendar.invoke()
        },
        onSubmit = {
            coroutineScope.launch {
                // Bring the month of the last selected date into view
                val selectedMonth = YearMonth.from(calendarState.selection.dates.last())
                val monthIndex =
                    datePickerState.graph().months.indexOf(selectedMonth)
                datePickerState.listState().scrollToItem(monthIndex, 0)
            }
        },
        onSelectionChanged = {
            trackAnalytics(tracking, actions.submitAction.analytics)
            submitSelectedDates(
                viewModel = viewModel,
                telemetryProvider = telemetryProvider,
                tracking = tracking,
                contextInput = contextInput,
                selectionSate = it,
                isSingle = datePickerState.isSingle(),
                tripId = tripId,
                itemIds = itemIds,
                onResult = onResult,
                getDuration = getDuration,
                telemetryComponentName = telemetryComponentName
            )
        }
    )
}

/**
 * Yields null when the toast carries no analytics, so callers track nothing in that case.
 */
fun Response.SuccessResponse<ChangeDatesMutation.Data>.successToastAnalytics(): TrackingEvent? =
    data.payload.toast.toastData.analytics?.event

fun submitSelectedDates(
    viewModel: TripViewModel,
    telemetryProvider: TelemetryProvider,
    tracking: Tracking,
    contextInput: ContextInput,
    selectionSate: CalendarState,
    isSingle: Boolean,
    tripId: String,
    itemIds: List<String>,
    onResult: (List<TripsResult<*>>) -> Unit,
    getDuration: (Long?) -> Map<String, String> = { emptyMap() },
    flexibleDatesRange: String? = null,
    telemetryComponentName: String
) {
    // No request is sent with no dates, or in range mode with one date (an unfinished range); in
    // single mode one date passes, e.g. one date gives start and end as the same day.
    if (selectionSate.selection.dates.isEmpty() || (selectionSate.selection.dates.size == 1 && !isSingle)) {
        return
    }
    val startDate = selectionSate.selection.dates.first()
    val endDate = selectionSate.selection.dates.last()

    // Set while the request is loading, used to report its duration
    var startTime: Long? = null
    // DateInput takes day, month and year in that order, so 2 March gives DateInput(2, 3, year).
    val dateRange = DateRangeInput(
        DateInput(startDate.dayOfMonth, startDate.monthValue, startDate.year),
        DateInput(endDate.dayOfMonth, endDate.monthValue, endDate.year)
    )

    // The lambda captures startTime, so a value set in the loading branch is still visible when a
    // success or error response arrives.
    viewModel.executeMutation(
        ChangeDatesMutation(
            contextInput,
            dateRange,
            w0_2.c(itemIds),
            tripId,
            w0_2.c(flexibleDatesRange)
        )
    ) { result ->
        when (result) {
            is Response.LoadingResponse -> {
                startTime = System.currentTimeMillis()
                telemetryProvider.reportEvent(telemetryComponentName, tags())
            }

            is Response.SuccessResponse -> {
                // Tracking happens only when the toast has analytics and they convert to an event.
                val toastAnalytics = result.successToastAnalytics()
                toastAnalytics?.let { analytics ->
                    analytics.toAnalyticsEvent()?.let { event ->
                        tracking.track(event)
                    }
                }
                // The toast result always comes first; SuccessResult is appended only for a
                // SUCCESS status, e.g. SUCCESS gives two results and any other status gives one.
                val contentModel =
                    if (result.data.payload.status == ResponseStatus.SUCCESS) listOf(SuccessResult()) else null
                onResult.invoke(
                    listOfNotNull(TripsViewResult(TripsViewArgs(result.data.payload.toast.toastData.details))) +
                        (contentModel ?: emptyList())
                )
                // Records the payload status's raw value so the status report shows how the change
                // ended.
                val toastExtras = mapOf("Toast" to result.data.payload.status.rawValue)
                // Maps are merged left to right, so on a duplicate key the toast extras override
                // the duration and tags() overrides both.
                telemetryProvider.reportStatus(
                    componentName = telemetryComponentName,
                    extras = getDuration(startTime) + toastExtras + tags()
                )
                // Cleared so that a later response arriving without a new loading step passes null
                // to getDuration instead of a stale start time.
                startTime = null
            }

            is Response.ErrorResponse -> {
                // Duration is reported for failures too, using the start time from the loading
                // branch, or null if none was set.
                telemetryProvider.reportResultError(
                    componentName = telemetryComponentName,
                    result = result,
                    extras = getDuration(startTime) + tags()
                )
                startTime = null
            }
        }
    }
}
