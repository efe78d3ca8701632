/*
 * Chooses which action sheet to show and publishes it as a read-only StateFlow that starts as
 * Hidden. showSheetForAction maps a SheetAction to one SheetState, and onDismiss resets the state
 * to Hidden. Both write from a coroutine on viewModelScope, so a write requested after the view
 * model is cleared does not happen.
 */
package app.zallalio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tripactions.BookingSummaryLayout
import tripactions.EmptySheetAction
import tripactions.SheetAction
import bulkchangedates.BulkChangeDatesAction
import compareprices.ComparePricesAction
import comparestays.CompareStaysAction
import scheduleitem.ScheduleItemAction
import tripnotes.TripViewModel

public class ActionSheetViewModel : ViewModel() {
    private val mutableActionState = MutableStateFlow<SheetState>(SheetState.Hidden)
    val actionState: StateFlow<SheetState> = mutableActionState.asStateFlow()

    fun showSheetForAction(action: SheetAction) {
        // The first non-null field wins, in this order. An action carrying both emptyAction and
        // noteAction opens EmptySheet, and one with every field null yields Hidden, which closes
        // any open sheet.
        val sheet = action.emptyAction?.let { SheetState.EmptySheet(it) }
            ?: action.bulkChangeDatesAction?.let { SheetState.BulkChangeDatesSheet(it) }
            ?: action.scheduleItemAction?.let { SheetState.ScheduleItemSheet(it) }
            ?: action.compareStaysSheet?.let { SheetState.CompareStaysSheet(it) }
            ?: action.noteAction?.let { SheetState.NoteSheet(it) }
            ?: action.comparePricesAction?.let { SheetState.ComparePricesSheet(it) }
            ?: action.activityPlannerAction?.let { SheetState.ActivityPlannerCCUISheet(it) }
            ?: SheetState.Hidden
        viewModelScope.launch {
            mutableActionState.emit(sheet)
        }
    }

    fun onDismiss() {
        viewModelScope.launch {
            mutableActionState.emit(SheetState.Hidden)
        }
    }

    /**
     * These data classes compare by their action, and a StateFlow skips a value equal to the
     * current one, so showing the same action twice does not notify collectors again.
     */
    sealed interface SheetState {
        data object Hidden : SheetState
        data class EmptySheet(val action: EmptySheetAction) : SheetState
        data class BulkChangeDatesSheet(val action: BulkChangeDatesAction) : SheetState
        data class ScheduleItemSheet(val action: ScheduleItemAction) : SheetState
        data class CompareStaysSheet(val action: CompareStaysAction) : SheetState
        data class NoteSheet(val action: TripViewModel) : SheetState
        data class ComparePricesSheet(val action: ComparePricesAction) : SheetState
        data class ActivityPlannerCCUISheet(val action: BookingSummaryLayout) : SheetState
    }
}
