/*
 * Dagger module for the bargain-fare details scope. It maps interfaces to implementations and
 * creates the Rx subjects that the screen's widgets and view model share. Every binding carries
 * the scope annotation, so each built component keeps one instance per binding, and all injected
 * targets of that component receive it. The view model implementation is bound into the ViewModel
 * map under its interface class and also bound directly as that interface, which is in turn
 * exposed as BargainFarePriceSummary. NavController and Bundle come from the component builder.
 */
package com.ixrezo.flights.details.bargainFare.dagger

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

import io.reactivex.rxjava3.subjects.PublishSubject

import com.ixrezo.analytics.tracking.helpers.ParentViewProvider
import com.ixrezo.analytics.tracking.uisPrime.ExtensionProvider
import com.ixrezo.analytics.tracking.uisPrime.UISPrimeTracking
import com.ixrezo.bookings.androidcommon.dagger.ViewModelKey
import com.ixrezo.flights.details.bargainFare.data.BargainFarePriceSummary
import com.ixrezo.flights.details.bargainFare.data.FlightsBargainFareData
import com.ixrezo.flights.details.bargainFare.tracking.FlightsBargainFareDetailsTracking
import com.ixrezo.flights.details.bargainFare.tracking.FlightsBargainFareDetailsTrackingImpl
import com.ixrezo.flights.details.bargainFare.vm.FlightsBargainFareDetailsFragmentViewModel
import com.ixrezo.flights.details.bargainFare.vm.FlightsBargainFareDetailsFragmentViewModelImpl
import com.ixrezo.flights.details.bargainFare.vm.FlightsBargainFareWidgetManager
import com.ixrezo.flights.details.bargainFare.vm.FlightsBargainFareWidgetManagerImpl
import com.ixrezo.flights.details.bottomPriceSummary.BargainFareDetailsBottomPriceSummaryWidgetManagerImpl
import com.ixrezo.flights.details.bottomPriceSummary.BottomPriceSummaryWidgetManager
import com.ixrezo.flights.shared.navigation.FlightsNavigationProvider
import com.ixrezo.flights.shared.navigation.FlightsNavigationSource
import com.ixrezo.flights.shared.navigation.LegProvider
import com.ixrezo.flights.shared.navigation.LegProviderImpl
import com.ixrezo.flights.shared.sharedViewModel.FlightsSharedViewModel
import com.ixrezo.flights.shared.tracking.FlightsPageIdentityProvider
import com.ixrezo.flights.shared.tracking.ResultsExtensionProviderImpl

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Provider

@Module
abstract class FlightsBargainFareDetailsModule {

    companion object {
        /**
         * Injecting a Provider puts off building the implementation until get() is called. Because
         * this method is scoped, that call happens only once per component.
         */
        @Provides
        @FlightsBargainFareDetailsScope
        fun provideFlightsBargainFareWidgetViewModel(provider: Provider<FlightsBargainFareWidgetManagerImpl>): FlightsBargainFareWidgetManager = provider.get()

        @Provides
        @FlightsBargainFareDetailsScope
        fun provideDetailsBottomPriceSummaryViewModel(provider: Provider<BargainFareDetailsBottomPriceSummaryWidgetManagerImpl>): BottomPriceSummaryWidgetManager = provider.get()

        @Provides
        @FlightsBargainFareDetailsScope
        fun provideCustomViewInjector(customViewInjector: FlightsBargainFareDetailsCustomViewInjectorImpl): FlightsBargainFareDetailsCustomViewInjector = customViewInjector

        /**
         * The Bundle is requested as nullable here and also by provideLegProvider; it is the
         * instance bound through the component builder.
         */
        @Provides
        @FlightsBargainFareDetailsScope
        fun provideFlightsNavigation(context: Context, navController: NavController, bundle: Bundle?): FlightsNavigationSource = FlightsNavigationProvider(context, bundle, navController)

        @Provides
        @FlightsBargainFareDetailsScope
        fun provideLegProvider(bundle: Bundle?): LegProvider {
            return LegProviderImpl(bundle)
        }

        /**
         * A PublishSubject emits only to current subscribers, so a selection sent before a widget
         * subscribes is not replayed to it.
         */
        @Provides
        @FlightsBargainFareDetailsScope
        fun provideSelectedFareSubject(): PublishSubject<Int> = PublishSubject.create()

        @Provides
        @FlightsBargainFareDetailsScope
        fun provideSelectedFareButtonSubject(): PublishSubject<Int> = PublishSubject.create()

        /**
         * Carries the mutable list of bargain fare entries. Being scoped, it is the same stream
         * for every consumer in the component.
         */
        @Provides
        @FlightsBargainFareDetailsScope
        fun provideBargainFareDataSubject(): PublishSubject<MutableList<FlightsBargainFareData>> = PublishSubject.create()

        /**
         * Returns the view model itself, so code that depends on BargainFarePriceSummary reads
         * prices from the view model instance bound below.
         */
        @Provides
        @FlightsBargainFareDetailsScope
        fun provideBargainFarePriceSummaryData(flightsBargainFareDetailsFragmentViewModel: FlightsBargainFareDetailsFragmentViewModel): BargainFarePriceSummary = flightsBargainFareDetailsFragmentViewModel

        /**
         * Built explicitly from five dependencies; the extensionProvider argument resolves to
         * ResultsExtensionProviderImpl through provideExtensionProvider.
         */
        @Provides
        @FlightsBargainFareDetailsScope
        fun provideFlightsBargainFareDetailsTracking(
            uisPrimeTracking: UISPrimeTracking,
            sharedViewModel: FlightsSharedViewModel,
            flightsPageIdentityProvider: FlightsPageIdentityProvider,
            parentViewProvider: ParentViewProvider,
            extensionProvider: ExtensionProvider
        ): FlightsBargainFareDetailsTracking {
            return FlightsBargainFareDetailsTrackingImpl(uisPrimeTracking, sharedViewModel, flightsPageIdentityProvider, parentViewProvider, extensionProvider)
        }

        @Provides
        @FlightsBargainFareDetailsScope
        fun provideExtensionProvider(impl: ResultsExtensionProviderImpl): ExtensionProvider {
            return impl
        }
    }

    /**
     * Adds the implementation to the multibound ViewModel map, keyed by the interface class, so a
     * map-based factory can create it when that class is requested.
     */
    @Binds
    @IntoMap
    @Suppress("EventBusUsage")
    @ViewModelKey(FlightsBargainFareDetailsFragmentViewModel::class)
    @FlightsBargainFareDetailsScope
    abstract fun bindsFlightsBargainFareDetailsFragmentViewModel(viewModel: FlightsBargainFareDetailsFragmentViewModelImpl): ViewModel

    /**
     * Lets consumers such as provideBargainFarePriceSummaryData inject the view model interface
     * directly; it resolves to the same implementation class.
     */
    @Binds
    @Suppress("EventBusUsage")
    @FlightsBargainFareDetailsScope
    abstract fun bindsFlightsBargainFareDetailsFragmentViewModelImpl(flightsBargainFareDetailsFragmentViewModelImpl: FlightsBargainFareDetailsFragmentViewModelImpl): FlightsBargainFareDetailsFragmentViewModel
}
