/*
 * Adapts the fare choice carousel parent manager to amenity items. It hands the amenity view
 * builder to the carousel as its ViewBuilder. It also forwards the builder's dialog callback to
 * this manager's own toPdrpDialog, which the owner assigns after construction.
 */
package com.ixrezo.flights.details.fareChoiceDetails.amenity

import com.ixrezo.android.design.component.carousel.ViewBuilder
import com.ixrezo.bookings.platformfeatures.abacus.ABTestEvaluator
import com.ixrezo.flights.details.fareChoiceDetails.vm.FlightsFareChoiceCarouselParentManager
import com.ixrezo.flights.details.fareChoiceDetails.vm.FlightsFareChoiceCarouselViewHolderViewModelFactory
import rc.su4
import wl2.a_2

class FlightsFareChoiceAmenityCarouselManager(items: List<su4.n_2>,
                                              private val flightsFareChoiceAmenityCarouselViewBuilder: FlightsFareChoiceAmenityCarouselViewBuilder,
                                              flightsFareChoiceCarouselViewHolderViewModelFactory: FlightsFareChoiceCarouselViewHolderViewModelFactory,
                                              val selectedFareSubject: cl2.a_2<Int>,
                                              abTestEvaluator: ABTestEvaluator) : FlightsFareChoiceCarouselParentManager(items,
        flightsFareChoiceCarouselViewHolderViewModelFactory, selectedFareSubject, abTestEvaluator) {

    override val viewBuilder: ViewBuilder
        get() = flightsFareChoiceAmenityCarouselViewBuilder

    /**
     * It must be assigned before a card's learn-more or toggle text is clicked; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var toPdrpDialog: a_2<Unit>

    init {
        // The lambda looks up toPdrpDialog only when it runs, not during init, so assigning the
        // field after construction still works.
        flightsFareChoiceAmenityCarouselViewBuilder.toPdrpDialog = {
            toPdrpDialog.invoke()
        }
    }
}
