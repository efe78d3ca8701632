/*
 * Turns a price summary click into navigation events; the three checks are independent, so one
 * status can emit several events in order.
 */
package com.ixrezo.flights.flightsInfoSite.presentation

import actions.DataResult

internal suspend fun FlightsInfoSiteViewModelImpl.handlePriceSummaryClickBody(action: DataResult.PriceSummaryClick) {
    action.status()?.nextStep()?.let {
        changeCurrentStep(it.stepId())
        _flightsNavigationActionFlow.emit(FlightsNavigationActions.NavigateToNextStep(it.stepId()))
    }
    action.status()?.webCheckout()?.let {
        _flightsNavigationActionFlow.emit(FlightsNavigationActions.NavigateToWebCKO(it.details().link()))
    }
    action.status()?.skipData()?.let {
        // Skip data without dialog data emits nothing; the dialog data is stored before the dialog
        // event is emitted.
        action.dialogData()?.let { data ->
            addFlightDialogData(data)
            _flightsNavigationActionFlow.emit(FlightsNavigationActions.ShowSkipToCheckoutDialog(data.summary().name))
        }
    }
}
