package datepicker

import androidx.core.util.Pair
import clickstream.ClickStreamAnalytics
import com.google.android.material.datepicker.CalendarConstraints
import selectorconfig.DateSelectorMode
import softpackages.PropertyCardData

/**
 * The data that a date selector's view model starts from: the dates first chosen, the mode picked,
 * the calendar's constraints, the soft packages' state and the clickstream events sent on the first
 * and second date chosen, on clear and on close.
 */
data class DateSelectorData(
    val initialDateRange: Pair<Long, Long>,
    val mode: DateSelectorMode,
    val calendarConfig: CalendarConstraints?,
    val softPackagesState: PropertyCardData,
    val onInitialDateSelectionClickStreamAnalytics: ClickStreamAnalytics?,
    val onSecondDateSelectionClickStreamAnalytics: ClickStreamAnalytics?,
    val onClearButtonClickStreamAnalytics: ClickStreamAnalytics?,
    val onCloseButtonClickStreamAnalytics: ClickStreamAnalytics?,
    val shopWithPoints: String?,
)
