/*
 * Turns a State into a TalraVikAction through the action factory, sends each analytics entry on
 * that action to the tracker, and returns the action to the caller.
 */
package com.ixrezo.talravik.cancelBooking.flight.screens.confirmation.vm

import androidx.lifecycle.ViewModel

import actions.State

import com.ixrezo.talravik.cancelBooking.flight.screens.confirmation.tracking.CancelConfirmationTracking
import com.ixrezo.talravik.common.action.TalraVikAction
import com.ixrezo.talravik.common.action.TalraVikActionFactory
import com.ixrezo.talravik.common.util.toEventType

class CancelConfirmationVm(
    private val actionFactory: TalraVikActionFactory,
    val tracking: CancelConfirmationTracking
): ViewModel() {

    fun handleAction(action: State): TalraVikAction {
       val outputAction =  actionFactory.createAction(action)
       // If analytics is null, nothing is tracked, but the action is still returned.
       outputAction.analytics?.forEach { analytics ->
           tracking.tracking.track(analytics.referrerId, analytics.linkName, analytics.eventType.toEventType())
       }
       return outputAction
    }
}
