/*
 * Persists a DateSelectorViewModel across Compose saved-state restoration by copying its
 * savableState into a Bundle under the keys below. On restore, a new view model is built from the
 * data, features, tracking and coroutine scope held by this saver, since none of those go into the
 * Bundle, and its savableState is then replaced with the values read back. Save and restore share
 * the keys, so each field of DateSelectorVMSavableState needs an entry in both.
 */
package dateselector

import android.os.Bundle
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.core.os.bundleOf
import com.eg.zenlatro.searchtools.forms.internal.fields.dateselector.state.FlexibleDatesContentState
import datepicker.DateSelectorData
import kotlinx.coroutines.CoroutineScope
import selectorconfig.DateSelectorFeatures
import tracking.Tracking

private const val FLEXIBLE_DATES_CONTENT = "FLEXIBLE_DATES_CONTENT"
private const val SELECTED_TAB_INDEX = "SELECTED_TAB_INDEX"
private const val SHOW_LEGAL_TEXT_POPOVER = "SHOW_LEGAL_TEXT_POPOVER"
private const val SHOW_LEGAL_TEXT_BOTTOM_SHEET = "SHOW_LEGAL_TEXT_BOTTOM_SHEET"
private const val SELECTED_CALENDAR_FLEX_DATE_INDEX = "SELECTED_CALENDAR_FLEX_DATE_INDEX"

internal class DateSelectorViewModelSaver(
    private val data: DateSelectorData,
    private val features: DateSelectorFeatures,
    private val tracking: Tracking,
    private val coroutineScope: CoroutineScope
) : Saver<DateSelectorViewModel, Bundle> {
    override fun SaverScope.save(value: DateSelectorViewModel): Bundle = with(value.savableState) {
        bundleOf(
            FLEXIBLE_DATES_CONTENT to flexibleDatesContentState,
            SELECTED_TAB_INDEX to selectedTabIndex,
            SHOW_LEGAL_TEXT_POPOVER to showLegalTextPopover,
            SHOW_LEGAL_TEXT_BOTTOM_SHEET to showLegalTextBottomSheet,
            SELECTED_CALENDAR_FLEX_DATE_INDEX to selectedCalendarFlexDateIndex
        )
    }

    override fun restore(value: Bundle): DateSelectorViewModel {
        val viewModel = DateSelectorViewModel(
            data = data,
            features = features,
            tracking = tracking,
            coroutineScope = coroutineScope
        )
        // Missing keys fall back to Bundle defaults: 0 for the two indices and false for both
        // legal-text flags.
        viewModel.savableState = DateSelectorVMSavableState(
            flexibleDatesContentState = value.readFlexibleDatesContentState(),
            selectedTabIndex = value.getInt(SELECTED_TAB_INDEX),
            showLegalTextPopover = value.getBoolean(SHOW_LEGAL_TEXT_POPOVER),
            showLegalTextBottomSheet = value.getBoolean(SHOW_LEGAL_TEXT_BOTTOM_SHEET),
            selectedCalendarFlexDateIndex = value.getInt(SELECTED_CALENDAR_FLEX_DATE_INDEX)
        )
        return viewModel
    }

    @Suppress("UnnecessaryParentheses")
    private fun Bundle.readFlexibleDatesContentState(): FlexibleDatesContentState {
        // getParcelable returns null when the key is absent, so the flexible-dates content falls
        // back to a default FlexibleDatesContentState().
        return (
            getParcelable(FLEXIBLE_DATES_CONTENT)
                ?: FlexibleDatesContentState()
            )
    }
}
