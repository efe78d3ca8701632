package dateselector

import com.eg.zenlatro.searchtools.forms.internal.fields.dateselector.state.FlexibleDatesContentState
import datepicker.DateSelectorData
import kotlinx.coroutines.CoroutineScope
import selectorconfig.DateSelectorFeatures
import tracking.Tracking

/**
 * The date selector's view model: what it was opened with, and the UI state that its saver keeps
 * (tab, flexible dates, legal text shown); a new one starts on the first tab with nothing shown.
 */
internal class DateSelectorViewModel(
    val data: DateSelectorData,
    val features: DateSelectorFeatures,
    val tracking: Tracking,
    val coroutineScope: CoroutineScope,
) {
    var savableState = DateSelectorVMSavableState(
        flexibleDatesContentState = FlexibleDatesContentState(),
        selectedCalendarFlexDateIndex = 0,
        selectedTabIndex = 0,
        showLegalTextPopover = false,
        showLegalTextBottomSheet = false,
    )
}
