/*
 * Bundles the ancillary criteria, an optional inline error message, callbacks for selection, fare
 * upgrade and displayed actions, an optional navigator and a tracking provider.
 */
package com.ixrezo.flights.rateDetails.ancillary

import actions.ActionHandler2
import app.content.ActionContent
import content.AncillaryCriteria
import navigation.PageNavigator
import tracking.TrackingProvider

/**
 * Only ancillaryCriteriaInput can be reassigned; every other property is fixed at construction.
 */
data class AncillaryInputData(
        var ancillaryCriteriaInput: AncillaryCriteria?,
        val inlineErrorMessage: String? = null,
        val flightsAncillarySelectionAction: (ActionHandler2.ModuleLevel) -> Unit,
        val fareUpgradeAction: () -> Unit,
        val flightsAncillarySelectionData: (ActionHandler2.ModuleLevel) -> Unit,
        val onDisplayActionData: (ActionContent) -> Unit,
        val cachedAncillaryData: PageNavigator? = null,
        val packageTracking: TrackingProvider) {
}
