/*
 * Builds the FlightsAncillaryTracking used for seat map tracking by collecting four collaborators
 * from their providers: UISPrimeTracking, FlightsPageIdentityProvider, ParentViewProvider and
 * ExtensionProvider. These are passed to FlightsRateDetailsModule.provideFlightsSeatMapTracking.
 * The factory holds only the module and the four providers and keeps no result between calls, so
 * each get hands the module method a newly resolved set of arguments.
 */
package com.ixrezo.flights.rateDetails.dagger;

import factory.Factory;
import factory.Preconditions;

import com.ixrezo.analytics.tracking.helpers.ParentViewProvider;
import com.ixrezo.analytics.tracking.uisPrime.ExtensionProvider;
import com.ixrezo.analytics.tracking.uisPrime.UISPrimeTracking;
import com.ixrezo.flights.rateDetails.ancillary.tracking.FlightsAncillaryTracking;
import com.ixrezo.flights.shared.tracking.FlightsPageIdentityProvider;

import provider.Provider;

public final class FlightsRateDetailsModule_ProvideFlightsSeatMapTrackingFactory implements Factory<FlightsAncillaryTracking> {
  private final FlightsRateDetailsModule module;

  private final Provider<UISPrimeTracking> uisPrimeTrackingProvider;

  private final Provider<FlightsPageIdentityProvider> flightsPageIdentityProvider;

  private final Provider<ParentViewProvider> parentViewProvider;

  private final Provider<ExtensionProvider> extensionProvider;

  public FlightsRateDetailsModule_ProvideFlightsSeatMapTrackingFactory(FlightsRateDetailsModule module,
      Provider<UISPrimeTracking> uisPrimeTrackingProvider,
      Provider<FlightsPageIdentityProvider> flightsPageIdentityProvider,
      Provider<ParentViewProvider> parentViewProvider,
      Provider<ExtensionProvider> extensionProvider) {
    this.module = module;
    this.uisPrimeTrackingProvider = uisPrimeTrackingProvider;
    this.flightsPageIdentityProvider = flightsPageIdentityProvider;
    this.parentViewProvider = parentViewProvider;
    this.extensionProvider = extensionProvider;
  }

  @Override
  public FlightsAncillaryTracking get() {
    // Java evaluates the four provider calls left to right, so they are resolved in the order the
    // module method lists its parameters. If one provider throws, the later ones are never asked.
    return provideFlightsSeatMapTracking(module, uisPrimeTrackingProvider.get(), flightsPageIdentityProvider.get(), parentViewProvider.get(), extensionProvider.get());
  }

  public static FlightsRateDetailsModule_ProvideFlightsSeatMapTrackingFactory create(
      FlightsRateDetailsModule module, Provider<UISPrimeTracking> uisPrimeTrackingProvider,
      Provider<FlightsPageIdentityProvider> flightsPageIdentityProvider,
      Provider<ParentViewProvider> parentViewProvider,
      Provider<ExtensionProvider> extensionProvider) {
    return new FlightsRateDetailsModule_ProvideFlightsSeatMapTrackingFactory(module, uisPrimeTrackingProvider, flightsPageIdentityProvider, parentViewProvider, extensionProvider);
  }

  /**
   * This static entry point takes arguments that are already resolved, so a caller can build the
   * tracking object without providers. The parameter order must match the module method, because
   * the arguments are passed straight through.
   */
  public static FlightsAncillaryTracking provideFlightsSeatMapTracking(
      FlightsRateDetailsModule instance, UISPrimeTracking uisPrimeTracking,
      FlightsPageIdentityProvider flightsPageIdentityProvider,
      ParentViewProvider parentViewProvider, ExtensionProvider extensionProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideFlightsSeatMapTracking(uisPrimeTracking, flightsPageIdentityProvider, parentViewProvider, extensionProvider));
  }
}
