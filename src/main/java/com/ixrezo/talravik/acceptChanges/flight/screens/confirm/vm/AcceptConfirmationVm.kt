/*
 * Turns a screen State into a TalraVikAction through the injected factory. Before returning the
 * action, it reports each of the action's analytics entries to the tracking's inner tracker. The
 * caller gets the same action back to act on.
 */
package com.ixrezo.talravik.acceptChanges.flight.screens.confirm.vm

import androidx.lifecycle.ViewModel
import com.ixrezo.talravik.acceptChanges.flight.screens.confirm.tracking.AcceptConfirmationTracking
import com.ixrezo.talravik.common.action.TalraVikAction
import com.ixrezo.talravik.common.action.TalraVikActionFactory
import com.ixrezo.talravik.common.util.toEventType
import actions.State

class AcceptConfirmationVm(
    private val actionFactory: TalraVikActionFactory,
    val tracking: AcceptConfirmationTracking
) : ViewModel() {

    fun handleAction(action: State): TalraVikAction {
        val rtAction = actionFactory.createAction(action)
        // When analytics is null, nothing is tracked, but the action is still returned.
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
