/*
 * Holds a CriteriaInput as Compose state and turns States into actions. createCriteriaInput fills
 * that state inside viewModelScope, so criteriaInput stays null until its coroutine runs.
 * Observers then recompose when it changes. handleAction passes each State through the action
 * factory and sends each of the action's analytics entries to the tracker.
 */
package com.ixrezo.talravik.cancelBooking.flight.screens.headsUp.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import actions.State

import com.apollographql.apollo3.api.Optional
import com.ixrezo.talravik.cancelBooking.flight.toTalraVikCancelType
import com.ixrezo.talravik.cancelBooking.flight.screens.headsUp.tracking.CancelHeadsUpTracking
import com.ixrezo.talravik.cancelBooking.flight.utils.getParamsFromHeadsUpUrl
import com.ixrezo.talravik.common.action.TalraVikAction
import com.ixrezo.talravik.common.action.TalraVikActionFactory
import com.ixrezo.talravik.common.util.toEventType

import kotlinx.coroutines.launch

import notificationmodel.CriteriaDetails
import app.content.CriteriaInput

class CancelHeadsUpVm(
    private val actionFactory: TalraVikActionFactory,
    val tracking: CancelHeadsUpTracking
): ViewModel() {

    /**
     * Stays null until createCriteriaInput's coroutine assigns it, and the private setter means
     * only this class can change it.
     */
    var criteriaInput: CriteriaInput? by mutableStateOf(null)
        private set

    // Uses the given input, or builds one from the heads-up URL parameters when none is given.
    fun createCriteriaInput(url: String?, queryInput: CriteriaInput? = null) {
        viewModelScope.launch {
            var inputQuery = queryInput
            url?.let {
                // A given queryInput wins even when a URL is present. A null URL with no
                // queryInput leaves the result null.
                if (inputQuery == null) {
                    val params = getParamsFromHeadsUpUrl(it)
                    // Missing params fall back to defaults: airRecordLocator and tripId become
                    // empty strings, cancelType is converted from an empty string, and a null
                    // tripViewId or tripItemId becomes Optional.Absent.
                    inputQuery = CriteriaInput(
                        cancelDetails = CriteriaDetails(
                            airRecordLocator = Optional.present(params.airRecordLocator ?: ""),
                            cancelType = (params.cancelType ?: "").toTalraVikCancelType(),
                            tripId = params.tripId ?: "",
                            tripViewId = Optional.presentIfNotNull(params.tripViewId),
                            tripItemId = Optional.presentIfNotNull(params.tripItemId)
                        )
                    )
                }
            }
            // This runs even when the value is null, so a call with neither a URL nor an input
            // clears any earlier value.
            criteriaInput = inputQuery
        }
    }

    fun handleAction(action: State): TalraVikAction {
        val outputAction =  actionFactory.createAction(action)
        outputAction.analytics?.forEach {
            analytics ->
            tracking.tracking.track(analytics.referrerId, analytics.linkName, analytics.eventType.toEventType())
        }
        return outputAction
    }

}
