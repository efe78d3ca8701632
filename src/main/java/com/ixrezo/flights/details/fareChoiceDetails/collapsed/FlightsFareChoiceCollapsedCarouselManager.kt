/*
 * Adapts the shared fare-choice carousel logic to a collapsed layout: the constructor passes the
 * items, view-model factory, selected-fare subject and A/B evaluator on to the parent, and exposes
 * the collapsed view builder as the parent's viewBuilder. It also routes the builder's dialog
 * request to the toPdrpDialog callback.
 */
package com.ixrezo.flights.details.fareChoiceDetails.collapsed

import com.ixrezo.android.design.component.carousel.ViewBuilder
import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator
import com.ixrezo.flights.details.fareChoiceDetails.vm.FlightsFareChoiceCarouselParentManager
import com.ixrezo.flights.details.fareChoiceDetails.vm.FlightsFareChoiceCarouselViewHolderViewModelFactory
import hl2.e0_2
import rc.su4
import wl2.a_2

class FlightsFareChoiceCollapsedCarouselManager(
    items: List<su4.n_2>,
    private val flightsFareChoiceCollapsedCarouselViewBuilder: FlightsFareChoiceCollapsedCarouselViewBuilder,
    flightsFareChoiceCarouselViewHolderViewModelFactory: FlightsFareChoiceCarouselViewHolderViewModelFactory,
    val selectedFareSubject: cl2.a_2<Int>,
    abTestEvaluator: ABTestEvaluator
) : FlightsFareChoiceCarouselParentManager(items, flightsFareChoiceCarouselViewHolderViewModelFactory, selectedFareSubject, abTestEvaluator) {

    /**
     * Must be assigned before the view builder raises its dialog request; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var toPdrpDialog: a_2<e0_2>

    init {
        // Forward the view builder's dialog request to the callback set on this manager
        flightsFareChoiceCollapsedCarouselViewBuilder.setToPdrpDialog {
            // The property is read when the lambda runs, not at construction, so callers can
            // assign toPdrpDialog after this init block.
            toPdrpDialog.invoke()
        }
    }

    /**
     * Returns the same builder instance that init wired to toPdrpDialog.
     */
    override val viewBuilder: ViewBuilder
        get() = flightsFareChoiceCollapsedCarouselViewBuilder
}
