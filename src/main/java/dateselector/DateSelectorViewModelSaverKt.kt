/*
 * Builds a DateSelectorViewModel inside a composable and keeps it across recomposition and
 * saved-state restoration with rememberSaveable and DateSelectorViewModelSaver. Each call rebuilds
 * DateSelectorData and DateSelectorFeatures from the parameters and hands them to both the saver
 * and the initial factory, so a restored view model gets current data plus the saved UI state.
 */
package dateselector

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import app.providers.SharedProviders
import clickstream.ClickStreamAnalytics
import datepicker.DatePickerData
import datepicker.DateSelectorData
import kotlinx.coroutines.CoroutineScope
import selectorconfig.DateSelectorFeatures
import selectorconfig.DateSelectorMode
import softpackages.PropertyCardData
import tracking.Tracking

@Composable
internal fun rememberDateSelectorViewModel(
    datePickerData: DatePickerData,
    modeSelected: DateSelectorMode,
    isFlexibleDatesFeatureEnabled: Boolean,
    isRestrictedNights: Boolean,
    isFlexibleDatesHack: Boolean,
    hasFlightResults: Boolean,
    softPackagesState: PropertyCardData,
    onInitialDateSelectionClickStreamAnalytics: ClickStreamAnalytics?,
    onSecondDateSelectionClickStreamAnalytics: ClickStreamAnalytics?,
    onClearButtonClickStreamAnalytics: ClickStreamAnalytics?,
    onCloseButtonClickStreamAnalytics: ClickStreamAnalytics?,
    shopWithPoints: String? = null
): DateSelectorViewModel? {
    // A null dateRange returns null before any scope or saveable state is remembered.
    if (datePickerData.dateRange == null) return null
    // requireNotNull throws IllegalArgumentException if trackingProvider has no current value.
    val tracking = requireNotNull(SharedProviders.trackingProvider.current).tracking
    // Cancelled when this call leaves the composition; the view model and its saver both receive
    // it.
    val coroutineScope = rememberCoroutineScope()
    val data = DateSelectorData(
        initialDateRange = datePickerData.dateRange,
        mode = modeSelected,
        calendarConfig = datePickerData.calendarConfig,
        softPackagesState = softPackagesState,
        onInitialDateSelectionClickStreamAnalytics = onInitialDateSelectionClickStreamAnalytics,
        onSecondDateSelectionClickStreamAnalytics = onSecondDateSelectionClickStreamAnalytics,
        onClearButtonClickStreamAnalytics = onClearButtonClickStreamAnalytics,
        onCloseButtonClickStreamAnalytics = onCloseButtonClickStreamAnalytics,
        shopWithPoints = shopWithPoints
    )

    val features = DateSelectorFeatures(
        isFlexibleDatesHack = isFlexibleDatesHack,
        isRestrictedNights = isRestrictedNights,
        hasFlightResults = hasFlightResults,
        isFlexibleDatesFeatureEnabled = isFlexibleDatesFeatureEnabled
    )

    // Only these four keys reset the view model: when one changes, the init lambda builds a new
    // one. A change to mode, softPackagesState or the analytics callbacks alone keeps the existing
    // instance with the data it was built from.
    return rememberSaveable(
        datePickerData.dateRange,
        datePickerData.calendarConfig,
        features,
        shopWithPoints,
        saver = DateSelectorViewModelSaver(
            data = data,
            features = features,
            tracking = tracking,
            coroutineScope = coroutineScope
        )
    ) {
        // Runs only when nothing is remembered or restorable, or a key changed.
        createDateSelectorViewModel(
            data = data,
            features = features,
            tracking = tracking,
            coroutineScope = coroutineScope
        )
    }
}

private fun createDateSelectorViewModel(
    data: DateSelectorData,
    features: DateSelectorFeatures,
    tracking: Tracking,
    coroutineScope: CoroutineScope
): DateSelectorViewModel {
    return DateSelectorViewModel(
        data = data,
        features = features,
        tracking = tracking,
        coroutineScope = coroutineScope
    )
}
