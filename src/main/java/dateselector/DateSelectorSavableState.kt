/*
 * Holds the view model's restorable UI state, which DateSelectorViewModelSaver writes into a
 * Bundle and reads back on restore.
 */
package dateselector

import com.eg.zenlatro.searchtools.forms.internal.fields.dateselector.state.FlexibleDatesContentState

internal data class DateSelectorVMSavableState(
    val flexibleDatesContentState: FlexibleDatesContentState,
    val selectedCalendarFlexDateIndex: Int,
    val selectedTabIndex: Int,
    val showLegalTextPopover: Boolean,
    val showLegalTextBottomSheet: Boolean
)
