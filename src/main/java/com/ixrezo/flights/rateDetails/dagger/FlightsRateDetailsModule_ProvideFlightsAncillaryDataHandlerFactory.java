/*
 * Supplies a FlightsAncillaryDataHandler by taking a FlightsSeatDataHandlerImpl from its provider
 * and handing it to FlightsRateDetailsModule.provideFlightsAncillaryDataHandler. Callers that ask
 * for the interface receive whatever that module method returns for the seat handler.
 */
package com.ixrezo.flights.rateDetails.dagger;

import factory.Factory;
import factory.Preconditions;

import com.ixrezo.flights.rateDetails.ancillary.FlightsAncillaryDataHandler;
import com.ixrezo.flights.rateDetails.ancillary.FlightsSeatDataHandlerImpl;

import provider.Provider;

public final class FlightsRateDetailsModule_ProvideFlightsAncillaryDataHandlerFactory implements Factory<FlightsAncillaryDataHandler> {
  private final FlightsRateDetailsModule module;

  /**
   * Despite its name, this provider yields the seat handler implementation, which is the only
   * input the module method takes.
   */
  private final Provider<FlightsSeatDataHandlerImpl> flightsAncillaryDataHandlerImplProvider;

  public FlightsRateDetailsModule_ProvideFlightsAncillaryDataHandlerFactory(
      FlightsRateDetailsModule module,
      Provider<FlightsSeatDataHandlerImpl> flightsAncillaryDataHandlerImplProvider) {
    this.module = module;
    this.flightsAncillaryDataHandlerImplProvider = flightsAncillaryDataHandlerImplProvider;
  }

  @Override
  public FlightsAncillaryDataHandler get() {
    // The provider is resolved on every call, so whether the same handler comes back each time
    // depends on how that provider is scoped, not on this factory.
    return provideFlightsAncillaryDataHandler(module, flightsAncillaryDataHandlerImplProvider.get());
  }

  public static FlightsRateDetailsModule_ProvideFlightsAncillaryDataHandlerFactory create(
      FlightsRateDetailsModule module,
      Provider<FlightsSeatDataHandlerImpl> flightsAncillaryDataHandlerImplProvider) {
    return new FlightsRateDetailsModule_ProvideFlightsAncillaryDataHandlerFactory(module, flightsAncillaryDataHandlerImplProvider);
  }

  public static FlightsAncillaryDataHandler provideFlightsAncillaryDataHandler(
      FlightsRateDetailsModule instance, FlightsSeatDataHandlerImpl flightsAncillaryDataHandlerImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideFlightsAncillaryDataHandler(flightsAncillaryDataHandlerImpl));
  }
}
