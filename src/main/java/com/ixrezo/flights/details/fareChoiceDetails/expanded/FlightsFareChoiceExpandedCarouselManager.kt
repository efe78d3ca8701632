/*
 * Feeds the shared fare-choice carousel logic an expanded-view builder and forwards that builder's
 * PDRP-dialog callback to a property set after construction.
 */
package com.ixrezo.flights.details.fareChoiceDetails.expanded

import cl2.a_2
import com.ixrezo.android.design.component.carousel.ViewBuilder
import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator
import com.ixrezo.flights.details.fareChoiceDetails.vm.FlightsFareChoiceCarouselParentManager
import com.ixrezo.flights.details.fareChoiceDetails.vm.FlightsFareChoiceCarouselViewHolderViewModelFactory
import rc.su4

class FlightsFareChoiceExpandedCarouselManager(
    items: List<su4.n_2>,
    private val flightsFareChoiceExpandedCarouselViewBuilder: FlightsFareChoiceExpandedCarouselViewBuilder,
    flightsFareChoiceCarouselViewHolderViewModelFactory: FlightsFareChoiceCarouselViewHolderViewModelFactory,
    selectedFareSubject: a_2<Int>,
    abTestEvaluator: ABTestEvaluator,
) : FlightsFareChoiceCarouselParentManager(
    items,
    flightsFareChoiceCarouselViewHolderViewModelFactory,
    selectedFareSubject,
    abTestEvaluator
) {

    /**
     * Must be assigned before the builder fires the callback, or reading it throws.
     */
    lateinit var toPdrpDialog: () -> Unit

    /**
     * Exposes the same subject instance passed to the parent constructor.
     */
    val selectedFareSubject: a_2<Int> = selectedFareSubject

    init {
        // The lambda reads toPdrpDialog only when invoked, so a later assignment takes effect.
        flightsFareChoiceExpandedCarouselViewBuilder.setToPdrpDialog { toPdrpDialog.invoke() }
    }

    /**
     * Returns the builder wired to the callback in init.
     */
    override fun getViewBuilder(): ViewBuilder {
        return flightsFareChoiceExpandedCarouselViewBuilder
    }
}
