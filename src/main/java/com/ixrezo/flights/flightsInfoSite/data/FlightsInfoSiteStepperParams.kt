/*
 * Carries stepper state: the current step, optional detail criteria, the trip type, and a
 * MapSource of ancillary card content.
 */
package com.ixrezo.flights.flightsInfoSite.data

import registry.MapSource
import app.content.FlightsDetailCriteria
import content.FlightsStep
import stepper.AncillaryCardContent

data class FlightsInfoSiteStepperParams(
    val currentStep: FlightsStep,
    val detailCriteriaInput: FlightsDetailCriteria?,
    val tripType: String,
    val refreshStepperFlow: MapSource<AncillaryCardContent>
)
