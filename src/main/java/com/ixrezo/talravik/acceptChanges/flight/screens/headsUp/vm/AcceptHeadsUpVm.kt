/*
 * Builds this screen's criteria from a URL and keeps them in Compose-observable state. It also
 * turns screen State values into TalraVikActions and reports each action's analytics. Call
 * createCriteriaInput before reading criteriaInput.
 */
package com.ixrezo.talravik.acceptChanges.flight.screens.headsUp.vm

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrezo.talravik.acceptChanges.flight.screens.headsUp.tracking.AcceptHeadsUpTracking
import com.ixrezo.talravik.cancelBooking.flight.utils.getParamsFromHeadsUpUrl
import com.ixrezo.talravik.common.action.TalraVikAction
import com.ixrezo.talravik.common.action.TalraVikActionFactory
import com.ixrezo.talravik.common.util.toEventType
import kotlinx.coroutines.launch
import actions.State
import app.content.CriteriaInput2
import optionals.OptionalInput

class AcceptHeadsUpVm(
    private val actionFactory: TalraVikActionFactory,
    val tracking: AcceptHeadsUpTracking
) : ViewModel() {

    /**
     * Compose state backs this field, so a UI that reads criteriaInput recomposes when it changes.
     * It holds null until createCriteriaInput sets it.
     */
    private val criteriaInputState = mutableStateOf<CriteriaInput2?>(null)

    var criteriaInput: CriteriaInput2?
        get() = criteriaInputState.value
        private set(value) { criteriaInputState.value = value }

    fun createCriteriaInput(url: String?) {
        // The work runs in viewModelScope, which is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val criteria =
                if (url != null) {
                    val bxTravelerParams = getParamsFromHeadsUpUrl(url)
                    // A missing record locator or trip id becomes an empty string. Obid,
                    // tripItemId and tripViewId stay absent through OptionalInput.
                    CriteriaInput2(
                        bxTravelerParams.airRecordLocator ?: "",
                        OptionalInput.fromNullable(bxTravelerParams.obid),
                        bxTravelerParams.tripId ?: "",
                        OptionalInput.fromNullable(bxTravelerParams.tripItemId),
                        OptionalInput.fromNullable(bxTravelerParams.tripViewId)
                    )
                } else {
                    // A null URL clears any criteria set by an earlier call.
                    null
                }
            criteriaInput = criteria
        }
    }

    fun handleAction(action: State): TalraVikAction {
        val rtAction = actionFactory.createAction(action)
        // Each analytics entry is tracked before the action is returned, and null analytics tracks
        // nothing.
        rtAction.analytics?.forEach {
            with(it) {
                tracking.tracking.track(
                    it.referrerId,
                    it.linkName,
                    it.eventType.toEventType()
                )
            }
        }
        return rtAction
    }
}
