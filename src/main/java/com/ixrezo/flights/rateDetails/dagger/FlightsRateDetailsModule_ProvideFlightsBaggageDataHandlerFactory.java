/*
 * Supplies a FlightsAncillaryDataHandler backed by the baggage handler. get pulls a
 * FlightsBaggageDataHandlerImpl from its provider, passes it to
 * FlightsRateDetailsModule.provideFlightsBaggageDataHandler and returns what that module method
 * gives back.
 */
package com.ixrezo.flights.rateDetails.dagger;

import factory.Factory;
import factory.Preconditions;

import com.ixrezo.flights.rateDetails.ancillary.FlightsAncillaryDataHandler;
import com.ixrezo.flights.rateDetails.ancillary.FlightsBaggageDataHandlerImpl;

import provider.Provider;

public final class FlightsRateDetailsModule_ProvideFlightsBaggageDataHandlerFactory implements Factory<FlightsAncillaryDataHandler> {
  private final FlightsRateDetailsModule module;

  private final Provider<FlightsBaggageDataHandlerImpl> flightsAncillaryDataHandlerImplProvider;

  public FlightsRateDetailsModule_ProvideFlightsBaggageDataHandlerFactory(
      FlightsRateDetailsModule module,
      Provider<FlightsBaggageDataHandlerImpl> flightsAncillaryDataHandlerImplProvider) {
    this.module = module;
    this.flightsAncillaryDataHandlerImplProvider = flightsAncillaryDataHandlerImplProvider;
  }

  @Override
  public FlightsAncillaryDataHandler get() {
    // The provider is asked for a value each time get runs, so any sharing of one baggage handler
    // across calls depends on that provider's scope.
    return provideFlightsBaggageDataHandler(module, flightsAncillaryDataHandlerImplProvider.get());
  }

  public static FlightsRateDetailsModule_ProvideFlightsBaggageDataHandlerFactory create(
      FlightsRateDetailsModule module,
      Provider<FlightsBaggageDataHandlerImpl> flightsAncillaryDataHandlerImplProvider) {
    return new FlightsRateDetailsModule_ProvideFlightsBaggageDataHandlerFactory(module, flightsAncillaryDataHandlerImplProvider);
  }

  public static FlightsAncillaryDataHandler provideFlightsBaggageDataHandler(
      FlightsRateDetailsModule instance,
      FlightsBaggageDataHandlerImpl flightsAncillaryDataHandlerImpl) {
    // This static form lets a caller that already holds a module and a baggage handler skip the
    // provider. The result still goes through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFlightsBaggageDataHandler(flightsAncillaryDataHandlerImpl));
  }
}
