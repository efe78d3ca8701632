/*
 * Dagger component scoped to the bargain-fare details screen. Its builder needs a NavController
 * and a Bundle bound as instances, which the module uses for navigation and leg lookup. It injects
 * the fragment, the bargain fare widget and the bottom price summary widget, so scoped bindings
 * are shared among all three.
 */
package com.ixrezo.flights.details.bargainFare.dagger

import android.os.Bundle

import androidx.navigation.NavController

import com.ixrezo.flights.details.bargainFare.view.FlightsBargainFareDetailsFragment
import com.ixrezo.flights.details.bargainFare.view.FlightsBargainFareWidget
import com.ixrezo.flights.details.bottomPriceSummary.FlightsBottomPriceSummaryWidget

import dagger.BindsInstance
import dagger.Component

@FlightsBargainFareDetailsScope
@Component(modules = [FlightsBargainFareDetailsModule::class])
interface FlightsBargainFareDetailsComponent {

    /**
     * build can only succeed after both instance methods have been called, since Dagger requires
     * every BindsInstance value to be set.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun flightsBargainFareNavController(navController: NavController): Builder
        @BindsInstance
        fun flightsBargainBundle(bundle: Bundle): Builder
        fun build(): FlightsBargainFareDetailsComponent
    }

    fun inject(flightsBargainFareDetailsFragment: FlightsBargainFareDetailsFragment)
    fun inject(flightsBargainFareWidget: FlightsBargainFareWidget)
    fun inject(flightDetailsBottomPriceSummaryWidget: FlightsBottomPriceSummaryWidget)
}
