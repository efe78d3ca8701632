/*
 * Shows a full-width date-range calendar for changing a trip's dates and sends the chosen dates as
 * a mutation through the view model. A DipCardBody, built from the selector attributes, supplies
 * the calendar's data source, config, list state, extras, preselected dates and flexible-dates
 * value. When the selection changes, click-stream and submit analytics are sent first, then
 * submitDateSelection turns the dates into the mutation input. Each mutation response reports
 * telemetry; success also tracks toast analytics and hands UI states to onResult. A start time set
 * on the loading response is shared with the later success or error callback to derive the
 * duration tags.
 */
package app.trips.changedates

import header.ListingsHeaderArgs
import app.content.ContextInput
import app.content.DateInput
import app.content.DateRangeInput
import app.content.ResultStatus
import app.graphql.Response
import app.providers.SharedProviders
import app.providers.SharedUIUtils
import app.telemetry.PackageTags
import app.telemetry.loading.reportEvent
import app.telemetry.loading.reportResultError
import app.telemetry.loading.reportStatus
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import ixnolor.ConversationsUiState
import ixnolor.FlightsQueries
import ixnolor.SortAndFilterBody
import cards.CardContent
import com.apollographql.apollo.api.Optional
import com.eg.calnovan.providers.TelemetryProvider
import kotlinx.coroutines.launch
import calendar.DateRangeCalendar
import java.time.YearMonth
import events.TrackingEvent
import tracker.Tracking
import clickstream.TrackingData
import clickstream.TrackingRequest
import calnovan.viewmodel.TripViewModel
import helpers.sendAnalytics
import toast.ToastEventMapper
import selection.ActionHandler2
import datepicker.AncillaryCardContent
import datepicker.ModuleLevel
import datepicker.rememberSelectionState
import mutations.ErrorRenderers
import scroll.ScrollConfig
import attributes.DateSelectorAttributes

@Composable
public fun TripsChangeDatesDateSelectorCalendar(
    viewModel: TripViewModel,
    sellaToDateSelectorAttributes: DateSelectorAttributes,
    tracking: Tracking,
    dismissCalendar: () -> Unit,
    onResult: (List<ConversationsUiState<*>>) -> Unit,
    getDuration: (Long?) -> Map<String, String> = { _ -> emptyMap() },
    tripId: String,
    itemIds: List<String>,
    telemetryComponentName: String
) {
    val telemetryProvider = SharedProviders.telemetryProvider.current
    val contextInput = SharedUIUtils.sharedUIContextInput()
    // Keyed only on the attributes, so the body is rebuilt when they change; a new tracking value
    // alone keeps the earlier body.
    val dipCardBody = remember(sellaToDateSelectorAttributes) {
        DipCardBody(tracking, sellaToDateSelectorAttributes)
    }
    val coroutineScope = rememberCoroutineScope()
    // The body decides whether the calendar picks a single day or a start and end pair.
    val selectionType = if (dipCardBody.isSingleSelection()) ActionHandler2.SINGLE else ActionHandler2.RANGE

    // Preselected dates, when there are any, seed the selection state; otherwise a default
    // ModuleLevel starts it with nothing chosen.
    val selectionState = rememberSelectionState(
        moduleLevel = if (dipCardBody.selectedDates().isNotEmpty()) {
            ModuleLevel(dipCardBody.selectedDates(), dipCardBody.isSingleSelection())
        } else {
            ModuleLevel()
        },
        selectionType = selectionType,
        initialSelectedRange = dipCardBody.initialSelectedRange(),
        isCrossingAllowed = true
    )

    val analytics2 = sellaToDateSelectorAttributes.dateSelector().analytics()
    DateRangeCalendar(
        dataSource = dipCardBody.dataSource(),
        config = dipCardBody.config(),
        listState = dipCardBody.listState(),
        scrollConfig = ScrollConfig(
            stripScrollDirection = ListingsHeaderArgs.SCROLLING
        ),
        extras = dipCardBody.extras(),
        modifier = Modifier.fillMaxWidth(),
       onDismiss = {
            tracking.sendAnalytics(analytics2.dismiss().event())
            dismissCalendar()
        } ,

        onMonthForHeader = {
            coroutineScope.launch {
                // The header scrolls to the month of the last selected date; for a range that is
                // the end date's month.
                val targetMonth = YearMonth.from(selectionState.selection.dates().last())
                // The month's position in the data source's month list is the list item index used
                // for scrolling.
                val targetIndex = dipCardBody.dataSource().months().indexOf(targetMonth)
                dipCardBody.listState().scrollToItem(targetIndex, 0)
            }
        },
        selectionState = selectionState,
        onSelectionChange = { selection ->
            trackAnalytics(tracking, sellaToDateSelectorAttributes.submitClickStreamAnalytics())
            tracking.sendAnalytics(analytics2.submit().event())

            submitDateSelection(
                viewModel = viewModel,
                telemetryProvider = telemetryProvider,
                tracking = tracking,
                contextInput = contextInput,
                selectionSate = selection,
                isSingle = dipCardBody.isSingleSelection(),
                tripId = tripId,
                itemIds = itemIds,
                onResult = onResult,
                getDuration = getDuration,
                telemetryComponentName = telemetryComponentName,
                flexibleDatesRange = dipCardBody.flexibleDatesRange()
            )
        }
    )
}

/**
 * Returns null when the success toast carries no analytics, so no toast event is tracked.
 */
private fun Response.SuccessResponse<ErrorRenderers.Success>.successToastAnalytics(): TrackingEvent? =
    data.result().toast().details().analytics()?.trackingEvent()

/**
 * Copies the five payload fields of the event into TrackingData and wraps it in a request for the
 * click-stream tracker.
 */
private fun buildTrackingEvent(analytics: TrackingEvent): TrackingRequest {
    val first = analytics.payload().fields().first()
    val second = analytics.payload().fields().second()
    val requestId = analytics.payload().fields().requestId()
    val correlationId = analytics.payload().fields().correlationId()
    val eventTrackerData = analytics.payload().fields().eventTrackerData()

    return TrackingRequest(
        TrackingData(
            requestId = requestId,
            first = first,
            second = second,
            correlationId = correlationId,
            eventTrackerData = eventTrackerData
        )
    )
}

private fun trackAnalytics(
    tracking: Tracking,
    analytics: TrackingEvent,
) {
    val request = buildTrackingEvent(analytics)
    // The event's extra data is sent with the request.
    tracking.track(request, analytics.extraData())
}

private fun DateSelectorAttributes.submitClickStreamAnalytics(): TrackingEvent =
    clickStream().submitButton().analytics().trackingEvent()

/**
 * Validates the selection, builds the date-change input and runs the mutation, reporting telemetry
 * and results from its response callback.
 */
private fun submitDateSelection(
    viewModel: TripViewModel,
    telemetryProvider: TelemetryProvider,
    tracking: Tracking,
    contextInput: ContextInput,
    selectionSate: AncillaryCardContent,
    isSingle: Boolean,
    tripId: String,
    itemIds: List<String>,
    onResult: (List<ConversationsUiState<*>>) -> Unit,
    getDuration: (Long?) -> Map<String, String>,
    flexibleDatesRange: String,
    telemetryComponentName: String
) {
    val dates = selectionSate.selection.dates()
    // In range mode a single date is an unfinished pick, such as the first tap of a range, so
    // nothing is sent until the second date exists; an empty selection is also ignored.
    if (dates.isEmpty() || (dates.size == 1 && !isSingle)) return

    // In single mode there is one date, so start and end are the same day.
    val start = dates.first()
    val end = dates.last()

    // Each date is split into day, month and year fields in that order.
    val dateRange = DateRangeInput(
        start = DateInput(start.dayOfMonth, start.monthValue, start.year),
        end = DateInput(end.dayOfMonth, end.monthValue, end.year)
    )
    val flexibleDatesRangeInput = Optional.presentIfNotNull(flexibleDatesRange)


    // The item ids are sent as a present value even when the list is empty.
    val configResult = Optional.present(itemIds)

    val selectDatesInput = ErrorRenderers(
        context = contextInput,
        dateRange = dateRange,
        configResult = configResult,
        tripId = tripId,
       flexibleDatesRange = flexibleDatesRangeInput
    )

    // Shared across calls of the response callback: the loading response sets it and getDuration
    // reads it on success or error. It is cleared afterwards, so a response that arrives with no
    // loading step before it passes null.
    var loadStartTime: Long? = null

    viewModel.mutate(selectDatesInput) { response ->
        when (response) {
            is Response.LoadingResponse -> {
                loadStartTime = System.currentTimeMillis()
                reportEvent(
                    analyticsProvider = telemetryProvider,
                    methodName = telemetryComponentName,
                    tags = PackageTags.tags
                )
            }

            is Response.SuccessResponse -> {
                // Toast analytics are mapped to a tracking event and sent only when the toast has
                // analytics and the mapper returns a request.
                val analyticsEvent = response.successToastAnalytics()
                val trackingRequest = analyticsEvent?.let { ToastEventMapper.map(it) }
                if (trackingRequest != null) {
                    tracking.trackEvent(trackingRequest)
                }

                val success = response.data
                // A SortAndFilterBody is added only when the result status is SUCCESS;
                // listOfNotNull drops the null, so onResult gets either the toast card alone or
                // the card followed by the filter body.
                val filterBody = if (success.result().status() ==  ResultStatus.SUCCESS) {
                    SortAndFilterBody()
                } else null

                onResult(
                    listOfNotNull(
                        FlightsQueries(
                            CardContent(content = success.result().toast().details().message())
                        ),
                        filterBody
                    )
                )

                // Tags are merged left to right, and on a duplicate key the right-hand map wins.
                // Package tags therefore override both the duration and "Toast" entries.
                reportStatus(
                    analyticsProvider = telemetryProvider,
                    methodName = telemetryComponentName,
                    tags = getDuration(loadStartTime) + mapOf(
                        "Toast" to success.result().status().rawValue(),
                    ) + PackageTags.tags,
                )
                loadStartTime = null
            }

            is Response.ErrorResponse -> {
                // Errors report the whole response with duration and package tags; onResult is not
                // called on this path.
                reportResultError(
                    analyticsProvider = telemetryProvider,
                    methodName = telemetryComponentName,
                    error = response,
                    tags = getDuration(loadStartTime) + PackageTags.tags
                )
                loadStartTime = null
            }
        }
    }
}
